/*
 * Builds a LoanStore from a UserRepository, a GroupRepository, an OrganizationRepositoryImpl and a
 * RefsInitializer. It puts the signed-in user in a newly created group and writes four licences to
 * the licenses collection. Only one of them is active, assigned to that group and ending in the
 * future; the others are expired, switched off, or assigned to another group. The test subscribes
 * to licensedLoans, waits for an emission and checks that it holds only the current licence.
 */
package app.library3

import android.app.Application
import app.auth.AuthClient
import app.downloads.RemoteConfigManager
import app.library2.GroupRepository
import app.library2.OrganizationRepositoryImpl
import app.library2.RefsInitializer
import app.library2.UserRepository
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.License
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import testsupport.awaitUntil
import testsupport.done
import testsupport.signUp
import testsupport.standIn

/** Only the active, unexpired licences assigned to the user's groups count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicensedLoansTest {
    @Test
    fun onlyActiveUnexpiredLicencesOfTheUsersGroupsCount() {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        val users = UserRepository(auth, paths, projects, RemoteConfigManager(projects), context)
        val groups = GroupRepository(paths, users, projects, context)
        val store = LoanStore(users, groups, OrganizationRepositoryImpl(paths, users, RemoteConfigManager(projects), projects),
            RefsInitializer(auth, AuthClient(), paths))
        val uid = firebaseAuth.signUp("licences@example.com")
        val groupId = done(groups.createGroup(Group("", "Class 6A", null, listOf(), 6, "")))
        // The merge adds the new group to the user document without replacing its other fields.
        done(paths.userDocument(uid).set(mapOf("groups" to listOf(groupId)), SetOptions.merge()))

        // One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
        val day = 24L * 60 * 60 * 1000
        val licences = FirebaseFirestore.getInstance(projects.firebaseApp).collection("licenses")
        // Every licence started a day ago, and endsIn is added to now, so an endsIn of -day ends
        // one day back.
        fun licence(id: String, endsIn: Long, group: String, active: Boolean) = done(licences.document(id).set(mapOf(
            "type" to "premium", "target" to "group", "priority" to 1L, "active" to active, "assigned_to" to group,
            "start" to Timestamp(Date(System.currentTimeMillis() - day)),
            "end" to Timestamp(Date(System.currentTimeMillis() + endsIn)))))
        licence("current", 30 * day, groupId, true)
        licence("expired", -day, groupId, true)
        licence("switched-off", 30 * day, groupId, false)
        licence("other-group", 30 * day, "another-group", true)

        var seen: List<License>? = null
        @Suppress("UNCHECKED_CAST")
        val subscription = store.licensedLoans.subscribe { seen = it as List<License> }
        // The chain hops through a background thread before the licences reach the main looper.
        awaitUntil(40, 50) { seen != null }
        // The subscription is disposed and the user signed out before the assertion, so a failing
        // assertion does not leave either of them behind.
        subscription.dispose()
        firebaseAuth.signOut()
        assertEquals(listOf("current"), seen!!.map { it.id })
    }
}
