/*
 * Checks how ProjectRepository maps countries to Firebase projects, and how its groups flow
 * behaves when the country changes. setUp builds a new ProjectRepository and selects Denmark, so
 * each test starts on the Danish Firebase app. The test subscribes to groupsFlow before switching
 * to Norway. It then writes one group document to each project's Firestore. The flow's last
 * emission shows whether it now reads from the newly selected project or from the one it started
 * on.
 */
package app.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.projects.ProjectRepository
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.done
import testsupport.initFirebase
import projects.Project

/** The data layer as the app joins it: the project registry picks the country's Firebase project, and its groups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private lateinit var context: Application
    private lateinit var projects: ProjectRepository

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        initFirebase(context)
        projects = ProjectRepository(context)
        projects.select(context, Project.Denmark)
    }

    @Test
    fun eachCountryHasItsOwnFirebaseProject() {
        assertEquals("dorbelia-prod-dk", Project.Denmark.id)
        assertEquals(Project.Sweden, Project.fromId("dorbelia-prod-se"))
        // An id that matches no project gives null, not a default country.
        assertNull(Project.fromId("dorbelia-prod-xx"))
        assertEquals("dorbelia-prod-dk", projects.firebaseApp.name)
        assertEquals("dorbelia-prod-dk", projects.firebaseApp.options.projectId)

        // The groups the community lists, read before the country changes, are the new country's after it.
        val groups = projects.groupsFlow.test()
        // This write goes to the Danish project, because firebaseApp still points there until the
        // select call below.
        done(FirebaseFirestore.getInstance(projects.firebaseApp).document("shared/application_data/groups/dk-class").set(mapOf("name" to "Klasse 5")))
        projects.select(context, Project.Norway)
        assertEquals("dorbelia-prod-no", projects.firebaseApp.name)
        assertEquals(Project.Norway, projects.currentProject.value)
        done(FirebaseFirestore.getInstance(projects.firebaseApp).document("shared/application_data/groups/no-class").set(mapOf("name" to "Klasse 6")))
        // Only no-class is expected. dk-class sits in the Danish project's Firestore, so its
        // absence shows the flow moved to Norway's data.
        assertEquals(listOf("no-class"), groups.values().last().map { it.id })
        groups.dispose()
    }
}
