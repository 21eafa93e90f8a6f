/*
 * Drives HistoryPagingSource directly, without a Pager, to check how it pages a user's history
 * collection ordered by the added timestamp. Each test signs up a user and writes 65 history
 * documents whose added seconds rise with their number. It then calls load with Refresh, Append
 * and Prepend params, passing each page's nextKey or prevKey into the next call. The keys are
 * Firestore DocumentSnapshots, so paging resumes after or before a given book rather than at a
 * numeric offset.
 */
package app.books.repo

import android.app.Application
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.auth.AuthClient
import app.auth.AuthService
import app.paging2.HistoryPagingSource
import com.dorbelia.core.models.HistoryBook
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.done
import testsupport.idle
import testsupport.signUp
import testsupport.standIn

/** The profile's reading history pages through the user's history, oldest first, by document cursor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class HistoryBookRepositoryTest {
    /**
     * Starts load undispatched on the current thread, so it runs at once up to its first
     * suspension. idle() then delivers the pending Firestore callbacks, and the finished result is
     * read. getCompleted throws if load is still suspended, and the cast fails if load returned
     * anything other than a Page.
     */
    private fun HistoryPagingSource.page(params: LoadParams<DocumentSnapshot>): LoadResult.Page<DocumentSnapshot, HistoryBook> {
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { load(params) }
        idle()
        return result.getCompleted() as LoadResult.Page<DocumentSnapshot, HistoryBook>
    }

    @Test
    fun theFirstPageTakesThreePagesAndTheNextOneContinuesAfterItsLastBook() {
        val (_, projects, _, paths, firebaseAuth) = standIn()
        val uid = firebaseAuth.signUp("history.reader@example.org")
        // Stored out of order: the history is ordered by when each book was added.
        for (i in (1..65).shuffled(java.util.Random(7))) {
            done(paths.historyCollection(uid).document("h$i").set(mapOf("title" to "Book $i", "added" to Timestamp(1_700_000_000L + i, 0))))
        }
        val source = HistoryPagingSource(uid, HistoryBookRepository(AuthService(projects), AuthClient(), paths, projects))

        // The refresh asks for 20 but expects 60 books, three times the load size. So the first
        // page runs from Book 1 to Book 60, and Books 61 to 65 come on the next append.
        val first = source.page(LoadParams.Refresh(null, 20, false))
        assertEquals((1..60).map { "Book $it" }, first.data.map { it.title })
        val next = source.page(LoadParams.Append(first.nextKey!!, 20, false))
        assertEquals((61..65).map { "Book $it" }, next.data.map { it.title })
        // The first page does have a prevKey, yet prepending before Book 1 finds nothing.
        // Appending past Book 65 is empty as well.
        assertTrue(source.page(LoadParams.Prepend(first.prevKey!!, 20, false)).data.isEmpty())
        assertTrue(source.page(LoadParams.Append(next.nextKey!!, 20, false)).data.isEmpty())
        firebaseAuth.signOut()
    }

    @Test
    fun aBackwardPageFromTheMiddleHoldsTheBooksJustBeforeItsCursor() {
        val (_, projects, _, paths, firebaseAuth) = standIn()
        val uid = firebaseAuth.signUp("history.back@example.org")
        for (i in 1..65) {
            done(paths.historyCollection(uid).document("h$i").set(mapOf("title" to "Book $i", "added" to Timestamp(1_700_000_000L + i, 0))))
        }
        val source = HistoryPagingSource(uid, HistoryBookRepository(AuthService(projects), AuthClient(), paths, projects))

        // The refresh is used only for its nextKey. The append then holds Books 61 to 65, and its
        // prevKey is the cursor for paging back.
        val next = source.page(LoadParams.Append(source.page(LoadParams.Refresh(null, 20, false)).nextKey!!, 20, false))
        // Paging back from Book 61 gives the twenty books before it, not the first twenty of all.
        assertEquals((41..60).map { "Book $it" }, source.page(LoadParams.Prepend(next.prevKey!!, 20, false)).data.map { it.title })
        firebaseAuth.signOut()
    }
}
