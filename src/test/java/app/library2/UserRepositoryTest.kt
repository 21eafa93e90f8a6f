/*
 * Covers UserRepository and ViewedBooksMapper using documents written directly to Firestore. The
 * organization test seeds two libraries and a strict school, then calls setSelectedOrganization
 * twice. With the dry-run flag true, it returns the organizations that would be removed and leaves
 * the stored list as it was. With false, the profile ends up with the school as its only
 * organization. The e-mail test waits for profileSubject to carry the new address. The
 * viewed-books test seeds eleven entries and expects the ten with the highest timestamps.
 */
package app.library2

import android.app.Application
import app.auth.AuthService
import app.downloads.RemoteConfigManager
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ViewedBook
import io.reactivex.rxjava3.observers.TestObserver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.awaitUntil
import testsupport.done
import testsupport.signUp
import testsupport.standIn

/** Choosing an organization: a dry run names the organizations that would go and changes nothing; the real choice selects it. A changed e-mail is the profile's. The viewed-books shelf holds the last ten viewed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryTest {
    /** The profile once it shows [selected] (it is built off the main thread). */
    private fun profileWith(seen: TestObserver<BaseProfile>, selected: String): BaseProfile {
        var profile: BaseProfile? = null
        // Keeps the newest profile only once it shows the wanted organization, so an earlier
        // profile with another selection does not end the wait.
        awaitUntil { profile = seen.values().lastOrNull()?.takeIf { it.selectedOrg == selected }; profile != null }
        // On timeout the message names the last selection seen, which tells a stale profile apart
        // from no profile at all.
        return profile ?: throw AssertionError("profile never selected $selected; last ${seen.values().lastOrNull()?.selectedOrg}")
    }

    @Test
    fun aDryRunOnlyNamesWhatGoesAndTheRealChoiceSelectsTheSchool() {
        val (context, projects, _, paths, firebaseAuth) = standIn()
        val uid = firebaseAuth.signUp("org.chooser@example.org")
        val organizations = paths.applicationDataDocument.collection("organizations")
        done(organizations.document("choose-lib-a").set(mapOf("name" to "Library A")))
        done(organizations.document("choose-lib-b").set(mapOf("name" to "Library B")))
        done(organizations.document("choose-school").set(mapOf("name" to "School", "is_strict" to true)))
        done(paths.userDocument(uid).set(mapOf("organizations" to listOf("choose-lib-a", "choose-lib-b"), "selected_organization" to "choose-lib-a")))
        val users = UserRepository(AuthService(projects), paths, projects, RemoteConfigManager(projects), context)
        val seen = users.profileSubject.test()
        // Waiting for the first profile makes sure the repository has loaded before the dry run.
        profileWith(seen, "choose-lib-a")

        val dry = runBlocking { users.setSelectedOrganization("choose-school", true) }
        assertEquals(setOf("Library A", "Library B"), dry.removedOrganizations.map { it.name }.toSet())
        // The stored list reads back unchanged, showing the dry run wrote nothing.
        assertEquals(listOf("choose-lib-a", "choose-lib-b"), done(paths.userDocument(uid).get()).get("organizations"))

        runBlocking { users.setSelectedOrganization("choose-school", false) }
        // The real call replaces both libraries with the school.
        assertEquals(listOf("choose-school"), profileWith(seen, "choose-school").organizations)
        seen.dispose()
        firebaseAuth.signOut()
    }

    @Test
    fun aChangedEmailIsTheProfilesEmail() {
        val (context, projects, _, paths, firebaseAuth) = standIn()
        firebaseAuth.signUp("old.address@example.org")
        val users = UserRepository(AuthService(projects), paths, projects, RemoteConfigManager(projects), context)
        val seen = users.profileSubject.test()
        runBlocking { users.updateEmail("new.address@example.org") }
        assertTrue(awaitUntil { seen.values().lastOrNull()?.email == "new.address@example.org" })
        seen.dispose()
        firebaseAuth.signOut()
    }

    @Test
    fun theViewedShelfHoldsTheTenLastViewedBooks() {
        val (_, projects, _, paths, firebaseAuth) = standIn()
        val uid = firebaseAuth.signUp("viewer@example.org")
        // Timestamps run from 1 to 11 with matching ids, so isbn-1 has the oldest timestamp.
        for (n in 1..11) done(paths.usersCollection.document(uid).collection("viewed_books").document("isbn-$n")
            .set(mapOf("isbn" to "isbn-$n", "book_type" to "ebook", "timestamp" to n.toLong())))
        val auth = AuthService(projects)
        // switchMap starts the mapper again for each emitted user, so the shelf follows whoever is
        // signed in.
        val seen = auth.userSubject.switchMap(ViewedBooksMapper(UserDataSources(auth, paths))).test()
        assertTrue(awaitUntil { seen.values().lastOrNull()?.size == 10 })
        // isbn-1 is dropped, and the other ten come back in ascending timestamp order.
        assertEquals((2..11).map { "isbn-$it" }, seen.values().last().map(ViewedBook::isbn))
        seen.dispose()
        firebaseAuth.signOut()
    }
}
