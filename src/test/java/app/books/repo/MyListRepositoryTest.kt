/*
 * Checks MyListRepository against the signed-in user's list entries in Firestore, which
 * FirestorePaths.myListEntry locates by user id and book id. setUp wires the repository to the
 * shared auth and paths. Each test signs users in on the selected project's FirebaseAuth, writes
 * entries directly, and then calls removeBook. removeBook takes only a book id, so it must get the
 * user from the current sign-in. The second test watches the same collection through
 * AuthClient.observeQuery to see a removal reach a live listener.
 */
package app.books.repo

import android.app.Application
import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths
import app.projects.ProjectRepository
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.done
import testsupport.idle
import testsupport.newUser
import testsupport.standIn

/** The signed-in user's list: removing a book deletes only that user's entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyListRepositoryTest {
    private lateinit var context: Application
    private lateinit var projects: ProjectRepository
    private lateinit var auth: AuthService
    private lateinit var paths: FirestorePaths
    private lateinit var repository: MyListRepository

    @Before
    fun setUp() {
        val standIn = standIn()
        context = standIn.context
        projects = standIn.projects
        auth = standIn.auth
        paths = standIn.paths
        repository = MyListRepository(auth, AuthClient(), paths)
    }

    /**
     * Creates and signs in a new user on the selected project's FirebaseAuth and returns its uid.
     * idle() lets the sign-in settle before the caller writes under that uid.
     */
    private fun signIn(email: String): String {
        return FirebaseAuth.getInstance(projects.firebaseApp).newUser(email).also { idle() }
    }

    @Test
    fun removeBookDeletesOnlyThatEntryOfTheSignedInUser() {
        val other = signIn("other@example.com")
        done(paths.myListEntry(other, "9788700000001").set(mapOf("added" to 1L)))
        // Once the first user is signed out, removeBook can act only for the reader. The reader's
        // entry has the same book id as the other user's entry, so the test can check that only
        // one of them goes.
        FirebaseAuth.getInstance(projects.firebaseApp).signOut()
        val uid = signIn("reader@example.com")
        done(paths.myListEntry(uid, "9788700000001").set(mapOf("added" to 1L)))
        done(paths.myListEntry(uid, "9788700000002").set(mapOf("added" to 2L)))

        repository.removeBook("9788700000001")
        idle()

        assertFalse(done(paths.myListEntry(uid, "9788700000001").get()).exists())
        assertTrue(done(paths.myListEntry(uid, "9788700000002").get()).exists())
        assertTrue(done(paths.myListEntry(other, "9788700000001").get()).exists())
    }

    @Test
    fun theListIsObservedThroughTheFirestoreService() {
        val uid = signIn("watcher@example.com")
        val seen = mutableListOf<List<String>>()
        // observeQuery maps each document to its id here, so seen records the list of ids after
        // every change.
        val subscription = AuthClient()
            .observeQuery(paths.myListCollection(uid).orderBy("added")) { _, id -> id }
            .subscribe { seen += it }
        idle()
        done(paths.myListEntry(uid, "b").set(mapOf("added" to 2L)))
        done(paths.myListEntry(uid, "a").set(mapOf("added" to 1L)))
        idle()
        // The entries were written b then a, yet they are listed a, b, because the query orders by
        // added and 1 comes before 2.
        assertEquals(listOf("a", "b"), seen.last())

        // The same live query then drops a, which shows the delete reaches listeners and not just
        // the stored document.
        repository.removeBook("a")
        idle()
        assertEquals(listOf("b"), seen.last())
        subscription.dispose()
    }
}
