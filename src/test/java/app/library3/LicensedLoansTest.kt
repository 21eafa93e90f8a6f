package app.library3

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths
import app.downloads.RemoteConfigManager
import app.library2.GroupRepository
import app.library2.OrganizationRepositoryImpl
import app.library2.RefsInitializer
import app.library2.UserRepository
import app.projects.ProjectRepository
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.License
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import projects.Project
import testsupport.initFirebase
import java.util.Date

/** Only the active, unexpired licences assigned to the user's groups count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicensedLoansTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T> done(task: Task<T>): T { idle(); task.exception?.let { throw it }; return task.result }

    @Test
    fun onlyActiveUnexpiredLicencesOfTheUsersGroupsCount() {
        val context: Application = ApplicationProvider.getApplicationContext()
        initFirebase(context)
        val projects = ProjectRepository(context)
        projects.select(context, Project.Denmark)
        val auth = AuthService(projects)
        val paths = FirestorePaths(projects)
        val users = UserRepository(auth, paths, projects, RemoteConfigManager(projects), context)
        val groups = GroupRepository(paths, users, projects, context)
        val store = LoanStore(users, groups, OrganizationRepositoryImpl(paths, users, RemoteConfigManager(projects), projects),
            RefsInitializer(auth, AuthClient(), paths))
        val firebaseAuth = FirebaseAuth.getInstance(projects.firebaseApp)
        firebaseAuth.signOut()
        val uid = done(firebaseAuth.createUserWithEmailAndPassword("licences@example.com", "secret-123")).user!!.uid
        val groupId = done(groups.createGroup(Group("", "Class 6A", null, listOf(), 6, "")))
        done(paths.userDocument(uid).set(mapOf("groups" to listOf(groupId)), SetOptions.merge()))

        val day = 24L * 60 * 60 * 1000
        val licences = FirebaseFirestore.getInstance(projects.firebaseApp).collection("licenses")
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
        repeat(40) { if (seen == null) { Thread.sleep(50); idle() } }
        subscription.dispose()
        firebaseAuth.signOut()
        assertEquals(listOf("current"), seen!!.map { it.id })
    }
}
