/*
 * Builds StatsDayBucket values from maps shaped like a stored day, then checks what the bucket,
 * its stat, accumulateStats and getStars derive from them.
 */
package com.dorbelia.core.models

import org.junit.Assert.assertEquals
import org.junit.Test

/** Reading stats: a stored day becomes a bucket, buckets add up to one Stat, minutes give stars. */
class StatsDayBucketTest {
    /**
     * Every format's sub-map is filled in, the listen-and-read and TTS seconds are always zero,
     * and the finished-book counts are fixed values of mixed types: 1L, 0 and the string "2".
     */
    private fun day(audioSeconds: Int = 0, ebookSeconds: Int = 0, words: Int = 0, paperSeconds: Int = 0, pages: Int = 0) =
        StatsDayBucket.fromMap(
            mapOf(
                "audiobook" to mapOf("duration_seconds" to audioSeconds, "listen_and_read_seconds" to 0),
                "ebook" to mapOf("seconds_read" to ebookSeconds, "words_read" to words, "tts_seconds" to 0),
                "evmeria" to mapOf("seconds_read" to paperSeconds, "pages_read" to pages),
                "finished_books" to mapOf("ebook" to 1L, "audiobook" to 0, "paper_book" to "2"),
            ),
            "2024-05-01",
        )

    @Test
    fun storedDayIsReadPerFormatAndNumbersOfAnyKindAreAccepted() {
        val bucket = day(audioSeconds = 120, ebookSeconds = 600, words = 2000, paperSeconds = 300, pages = 12)
        assertEquals("2024-05-01", bucket.key)
        assertEquals(120, bucket.audiobook.durationSeconds)
        assertEquals(2000, bucket.ebook.wordsRead)
        assertEquals(12, bucket.evmeria.pagesRead)
        // The string "2" stored under paper_book is read as the number 2 for evmeRia.
        assertEquals(FinishedBooksDayEntry(ebook = 1, audiobook = 0, evmeRia = 2), bucket.finishedBooks)
    }

    @Test
    fun missingFormatsCountAsZero() {
        // An empty map gives a bucket whose derived values are zero.
        val bucket = StatsDayBucket.fromMap(emptyMap<String, Any?>(), "k")
        assertEquals(0, bucket.minutesRead)
        assertEquals(0, bucket.stat.finishedBooks)
    }

    @Test
    fun minutesAreFlooredPerFormatBeforeAdding() {
        val bucket = day(audioSeconds = 90, ebookSeconds = 90)
        // Each format's 90 seconds floors to 1 minute, so minutesRead is 2 and secondsRead is 120,
        // not 180, because the seconds follow the floored minutes.
        assertEquals(2, bucket.minutesRead)
        assertEquals(120L, bucket.secondsRead)
    }

    @Test
    fun starsStepEveryTenMinutesFromTwentyUpToThree() {
        assertEquals(0, getStars(19))
        assertEquals(1, getStars(20))
        assertEquals(2, getStars(30))
        assertEquals(3, getStars(40))
        assertEquals(3, getStars(600))
    }

    @Test
    fun dayStatTakesWordsPerMinuteFromEbookTimeOnlyAndCountsAllFinishedBooks() {
        // 600 e-book seconds and 2,000 words give 200 words a minute. The 1,200 paper seconds add
        // 20 minutes to the e-book's 10, making 30 minutes and 2 stars, but they do not enter the
        // rate.
        val stat = day(ebookSeconds = 600, words = 2000, paperSeconds = 1200).stat
        assertEquals(200, stat.wordsPerMinute)
        assertEquals(30, stat.minutesRead)
        assertEquals(2, stat.stars)
        // 1 e-book, 0 audiobooks and 2 paper books from the fixed counts in day.
        assertEquals(3, stat.finishedBooks)
    }

    @Test
    fun accumulatedStatSumsDaysAndAveragesOnlyDaysWithReadingRate() {
        // Day b has no e-book time and so no reading rate, which leaves it out of the average:
        // (200 + 100) / 2 = 150.
        val days = mapOf(
            "a" to day(ebookSeconds = 600, words = 2000),
            "b" to day(paperSeconds = 600),
            "c" to day(ebookSeconds = 600, words = 1000),
        )
        val total = accumulateStats(days)
        assertEquals("accumulated", total.id)
        assertEquals(150, total.wordsPerMinute)
        // Each day reads 10 minutes, 30 in all.
        assertEquals(30, total.minutesRead)
        assertEquals(3000L, total.wordsRead)
        // Every day carries 3 finished books, so three days give 9.
        assertEquals(9, total.finishedBooks)
        // The accumulated total expects 0 stars, although 30 minutes in one day gives 2.
        assertEquals(0, total.stars)
    }
}
