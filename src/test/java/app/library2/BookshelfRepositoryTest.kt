/*
 * Checks that BookshelfRepository.defaultShelves shows the reader only the curation block whose
 * age range covers the reader's age, and within that block only shelves that have started and have
 * not ended. The test writes a user profile, an organization curation with two age blocks, and
 * five shelf documents whose start and end dates are set relative to now. It then builds the
 * repository on top of a UserRepository and waits for an emission before checking the ids.
 */
package app.library2

import android.app.Application
import app.downloads.RemoteConfigManager
import com.google.firebase.Timestamp
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.awaitUntil
import testsupport.done
import testsupport.signUp
import testsupport.standIn

/** The library tab's shelves: the organization's curation for the reader's age, only shelves running now. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookshelfRepositoryTest {
    /**
     * Gives a Timestamp that many whole days from the current clock; a negative value lies in the
     * past, so -5 means five days ago.
     */
    private fun daysFromNow(days: Int) = Timestamp(DateTime().plusDays(days).toDate())

    @Test
    fun aTenYearOldSeesTheRunningShelvesOfTheChildrensBlockOnly() {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        val uid = firebaseAuth.signUp("shelf.reader@example.org")
        // A birth date ten years and thirty days back, written as yyyy-MM-dd, makes the reader 10,
        // which is inside the 6 to 12 block and below the 13+ block.
        done(paths.userDocument(uid).set(mapOf("organizations" to listOf("shelf-org"), "selected_organization" to "shelf-org",
            "birth_date" to DateTime().minusYears(10).minusDays(30).toString("yyyy-MM-dd"))))
        done(paths.applicationDataDocument.collection("bookshelves").document("data").collection("org_curations").document("shelf-org").set(
            mapOf("library" to mapOf("blocks" to listOf(
                mapOf("age_range" to mapOf("from" to 6L, "to" to 12L), "shelves" to mapOf("standard" to listOf("kids-now", "kids-ended", "kids-later", "kids-open"))),
                mapOf("age_range" to mapOf("from" to 13L), "shelves" to mapOf("standard" to listOf("teen-now"))),
            )))))
        // When end is null the map gets no end key at all, which is how an open-ended shelf is
        // stored.
        fun shelf(id: String, start: Int, end: Int?) = done(paths.bookshelfDocument(id).set(
            mapOf("title" to id, "preview_materials" to emptyList<Any>(), "start" to daysFromNow(start)) + (end?.let { mapOf("end" to daysFromNow(it)) } ?: emptyMap())))
        // kids-now and kids-open have started and not ended, kids-ended ended yesterday,
        // kids-later starts in two days, and teen-now is running but belongs to the other age
        // block.
        shelf("kids-now", -5, 5)
        shelf("kids-ended", -10, -1)
        shelf("kids-later", 2, 10)
        shelf("kids-open", -3, null)
        shelf("teen-now", -5, 5)

        val repository = BookshelfRepository(paths, UserRepository(auth, paths, projects, RemoteConfigManager(projects), context), projects, RemoteConfigManager(projects))
        val seen = repository.defaultShelves.test()
        // The profile is built off the main thread: wait for the shelves.
        awaitUntil { seen.values().isNotEmpty() }
        // The expected ids follow the block's standard list, with the shelves that are not running
        // left out.
        assertEquals(listOf("kids-now", "kids-open"), seen.assertNoErrors().values().last().map { it.id })
        seen.dispose()
        firebaseAuth.signOut()
    }
}
