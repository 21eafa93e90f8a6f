/*
 * Reads model objects from maps shaped like stored Firestore documents, checking field conversion,
 * defaults for missing fields, round trips through toMap, and the intervals that community
 * settings derive.
 */
package com.dorbelia.core.models

import com.google.firebase.Timestamp
import java.util.Date
import org.joda.time.DateTimeZone
import org.joda.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Firestore documents read into models: timestamps, numbers and settings as the jobs store them. */
class StoredMapModelsTest {
    @Test
    fun openedBookTakesIdFromKeyTimestampAsMillisAndNumbersOfAnyKind() {
        // The id comes from the document key rather than the map, and isbn takes the same key.
        val book = OpenedBook.fromMap(
            mapOf("title" to "Dune", "type" to "EBOOK", "lix" to 31L, "last_opened_at" to Timestamp(1_700_000_000, 0)),
            "9780441013593",
        )
        assertEquals("9780441013593", book.id)
        assertEquals("9780441013593", book.isbn)
        assertEquals(BookType.Ebook, book.type)
        assertEquals(31, book.lix)
        // Timestamp(1_700_000_000, 0) is seconds plus nanoseconds, so as an Instant it is
        // 1,700,000,000,000 milliseconds. The Long 31L is read as the Int 31.
        assertEquals(1_700_000_000_000L, book.lastOpenedAt.millis)
    }

    @Test
    fun openedBookWithMissingFieldsGetsEmptyTitleAndUnknownType() {
        // An empty map gives defaults instead of failing.
        val book = OpenedBook.fromMap(emptyMap(), "k")
        assertEquals("", book.title)
        assertEquals(BookType.Unknown, book.type)
        assertNull(book.lix)
    }

    @Test
    fun bookcasePaperBookKeepsItsTypeThroughToMapAndFromMap() {
        val book = BookcaseBook("0", "9788202", BookType.EvmeRia, Timestamp(1_700_000_000, 0), "Dune", null, 0, 0.0)
        assertEquals(BookType.EvmeRia, BookcaseBook.fromMap(BookcaseBook.toMap(book), "0").type)
    }

    @Test
    fun paperCheckoutKeepsTheStoredPublisher() {
        val checkout = EvmeRiaCheckout.fromMap(mapOf("title" to "Dune", "publisher" to "Gyldendal"), "c1")
        assertEquals("Gyldendal", checkout.publisher)
    }

    @Test
    fun communitySettingsRoundTripKeepsTypeAndCustomDates() {
        val start = Instant(1_704_067_200_000L)
        val end = Instant(1_706_745_600_000L)
        // The custom period sits under time_period.all_platforms.custom_dates, with its start and
        // end as Firestore Timestamps.
        val stored = mapOf(
            "time_period" to mapOf(
                "all_platforms" to mapOf(
                    "type" to "custom",
                    "custom_dates" to mapOf("start" to Timestamp(Date(start.millis)), "end" to Timestamp(Date(end.millis))),
                ),
            ),
        )
        val settings = CommunitySettings.fromMap(stored)!!
        assertEquals(StatIntervalOption.Custom, settings.type)
        assertEquals(start.millis, settings.customPeriod!!.startMillis)
        assertEquals(end.millis, settings.customPeriod!!.endMillis)
        // The period is built in the default time zone, so the test compares start and end by
        // their millis.
        assertEquals(DateTimeZone.getDefault(), settings.customPeriod!!.chronology.zone)
        // toMap has to return exactly the stored map, Timestamps included, for the round trip to
        // hold.
        assertEquals(stored, settings.toMap())
    }

    @Test
    fun communitySettingsWithoutPeriodIsAbsentAndDayRunsFromMidnightToEndOfDay() {
        // A map without time_period gives null rather than settings with a default type.
        assertNull(CommunitySettings.fromMap(mapOf("other" to 1)))
        // interval is nullable. Day's interval runs from 0 ms into the day to 86,399,999 ms into
        // the same day, the last millisecond before midnight.
        val day = CommunitySettings(StatIntervalOption.Day).interval!!
        assertEquals(0, day.start.millisOfDay)
        assertEquals(day.start.dayOfYear, day.end.dayOfYear)
        assertEquals(86_399_999, day.end.millisOfDay)
    }

    @Test
    fun schoolYearRunsFromAugustFirstWhenAtOrAfterAugust() {
        // Only the start's month and day are checked, so the year chosen is not pinned here.
        val settings = CommunitySettings(StatIntervalOption.SchoolYear).interval!!
        assertEquals(8, settings.start.monthOfYear)
        assertEquals(1, settings.start.dayOfMonth)
    }
}
