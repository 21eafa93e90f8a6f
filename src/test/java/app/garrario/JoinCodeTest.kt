package app.garrario

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthService
import app.auth.FirestorePaths
import app.books.repo.ConnectivityMonitor
import app.downloads.RemoteConfigManager
import app.library2.GroupCardsSource
import app.library2.GroupRepository
import app.library2.UserRepository
import app.projects.ProjectRepository
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import projects.Project
import testsupport.initFirebase

/** A teacher's group gets a join code; a wrong code finds nothing; a pupil who applies the code joins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JoinCodeTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T> done(task: Task<T>): T { idle(); task.exception?.let { throw it }; return task.result }

    @Test
    fun teacherCreatesACodeAndAPupilJoinsWithIt() {
        val context: Application = ApplicationProvider.getApplicationContext()
        initFirebase(context)
        val projects = ProjectRepository(context)
        projects.select(context, Project.Denmark)
        val auth = AuthService(projects)
        val paths = FirestorePaths(projects)
        val users = UserRepository(auth, paths, projects, RemoteConfigManager(projects), context)
        val groups = GroupRepository(paths, users, projects, context)
        val cards = GroupCardsSource(context, projects)
        val firebaseAuth = FirebaseAuth.getInstance(projects.firebaseApp)

        done(firebaseAuth.createUserWithEmailAndPassword("teacher@example.com", "secret-123"))
        val groupId = done(groups.createGroup(Group("", "Class 5B", null, listOf(), 5, "")))
        val teacher = GarraRioViewModel(users, ConnectivityMonitor(context), cards, auth)
        var created: Any? = null
        teacher.subscribeSingle(cards.cardsForGroup(groupId), { throw it }) { created = it }
        idle()
        val code = created as JoinCode

        firebaseAuth.signOut()
        val pupil = done(firebaseAuth.createUserWithEmailAndPassword("pupil@example.com", "secret-123")).user!!.uid
        val pupilModel = GarraRioViewModel(users, ConnectivityMonitor(context), cards, auth)
        var wrong: Any? = "unset"
        pupilModel.subscribeSingle(pupilModel.findCode("NOPE12"), { wrong = it }) { wrong = it.value }
        idle()
        assertNull(wrong)

        var found: JoinCode? = null
        pupilModel.subscribeSingle(pupilModel.findCode(code.id.lowercase()), { throw it }) { found = it.value }
        idle()
        assertEquals(groupId, found!!.groupId)
        pupilModel.selectOrganization(found!!.orgId, found!!)
        idle()
        assertTrue(pupilModel.appliedSubject.value!!)
        val profile = done(paths.userDocument(pupil).get())
        assertTrue((profile.get("groups") as List<*>).contains(groupId))
    }
}
