/*
 * Tests EvmeRiaCheckoutRepository with documents written straight into Firestore. The first test
 * looks up an ISBN in the shared material collection, creates a checkout through buildLookupQuery,
 * observes it, and puts it away after HistoryBookRepository has recorded it. The second test seeds
 * 51 checkouts and checks that both the recent-checkouts stream and authSubscription keep only the
 * 50 most recently opened. The helpers first and latest subscribe, let pending work run through
 * idle and then read the result, so each check sees the state after the preceding writes.
 */
package app.library2

import android.app.Application
import app.auth.AuthClient
import app.books.repo.HistoryBookRepository
import com.dorbelia.core.models.BBVersion
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaLookUpType
import com.google.firebase.Timestamp
import com.google.firebase.functions.FirebaseFunctionsException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.done
import testsupport.idle
import testsupport.signUp
import testsupport.standIn

/** Logging a paper book: the ISBN is looked up, a checkout is created from the find, and a finished book goes to the history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvmeRiaCheckoutRepositoryTest {
    /**
     * Fails on any error and requires exactly one emitted value, which suits a Single.
     */
    private fun <T : Any> first(single: Single<T>): T = single.test().also { idle() }.assertNoErrors().values().single()
    /**
     * Used for streams that keep emitting: returns the newest value seen after idle, so earlier
     * emissions are ignored.
     */
    private fun <T : Any> latest(stream: Observable<T>): T = stream.test().also { idle() }.assertNoErrors().values().last()

    @Test
    fun aFoundIsbnBecomesAnActiveCheckoutThatCanBePutAway() {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        val repository = EvmeRiaCheckoutRepository(auth, AuthClient(), paths, BBVersion(context), projects)
        val uid = firebaseAuth.signUp("paper.logger@example.org")
        // The material document is keyed by the bare ISBN, and that key is what the lookup below
        // finds.
        done(paths.sharedRoot.document("material").collection("isbns").document(ISBN)
            .set(mapOf("title" to "Paper Tiger", "author" to listOf("A. Writer"), "pages" to 120L, "material_type" to "paper_book")))

        // An ISBN with no document gives an empty list, not an error.
        assertTrue(first(repository.getPaperBooks("978-87-1111111-1")).isEmpty())
        val found = first(repository.getPaperBooks(ISBN)).single()
        assertEquals("Paper Tiger", found.title)

        // Rebuilds an EvmeRia from the item that was found, using zero for the two Long fields and
        // an empty publisher when none is present, and turns it into the map the lookup sends.
        val data = EvmeRia(found.id, found.author, found.isbn, found.title, BookType.EvmeRia, 0L, found.description, 0L, found.totalPageCount, found.publisher ?: "")
            .toNewEvmeRiaCheckoutData()
        // A book without a title is refused, and the screen gets the backend's error.
        repository.buildLookupQuery(data - "title", EvmeRiaLookUpType.Manual).test().also { idle() }.assertError(FirebaseFunctionsException::class.java)
        // With the title present the call succeeds, and its single value is the new checkout's id.
        val checkoutId = first(repository.buildLookupQuery(data, EvmeRiaLookUpType.Manual)) as String
        // currentUserId() and uid both name the signed-in user; the test reads the checkout by
        // each.
        val checkout = latest(repository.observeCheckout(repository.currentUserId(), checkoutId))
        assertEquals("Paper Tiger", checkout.title)
        assertTrue(checkout.active)
        // With the flag set to true only active checkouts are listed, so the new checkout is the
        // only entry.
        assertEquals(listOf(checkoutId), latest(repository.observeRecentCheckouts(uid, true)).map { it.id })

        // Finishing the book (saveCheckoutHistory): it goes to the history, then the checkout is put away.
        val history = HistoryBookRepository(auth, AuthClient(), paths, projects)
        done(history.addPaperCheckout(checkout))
        assertTrue(runBlocking { repository.setCheckoutActive(checkout) })
        assertEquals(listOf("Paper Tiger"), latest(history.observeHistoryBooks(uid)).map { it.title })
        // After setCheckoutActive the same document reads as inactive, and the next line shows it
        // has also left the active recent list.
        assertFalse(latest(repository.observeCheckout(uid, checkoutId)).active)
        assertTrue(latest(repository.observeRecentCheckouts(uid, true)).isEmpty())
        firebaseAuth.signOut()
    }

    @Test
    fun theRecentCheckoutsAreTheFiftyLastOpened() {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        val repository = EvmeRiaCheckoutRepository(auth, AuthClient(), paths, BBVersion(context), projects)
        val uid = firebaseAuth.signUp("many.papers@example.org")
        // Checkout n gets a last_opened_at of n days after the epoch, so paper-1 is the oldest of
        // the 51.
        for (day in 1..51) done(paths.evmeRiaCheckoutsCollection(uid).document("paper-$day")
            .set(mapOf("title" to "Book $day", "last_opened_at" to Timestamp(day * 86_400L, 0), "active" to true)))

        // The cap is 50, so paper-1 drops out; the rest come back in ascending last_opened_at
        // order.
        assertEquals((2..51).map { "paper-$it" }, latest(repository.observeRecentCheckouts(uid, true)).map { it.id })
        // The home screen's paper checkouts (the active ones of the signed-in user).
        assertEquals((2..51).map { "paper-$it" }, (latest(repository.authSubscription) as List<*>).map { (it as EvmeRiaCheckout).id })
        firebaseAuth.signOut()
    }

    private companion object {
        const val ISBN = "9788711111118"
    }
}
