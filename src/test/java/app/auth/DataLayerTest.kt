package app.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.projects.ProjectRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.initFirebase
import projects.Project

/** The data layer as the app joins it: the project registry picks the country's Firebase project. */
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
        assertNull(Project.fromId("dorbelia-prod-xx"))
        assertEquals("dorbelia-prod-dk", projects.firebaseApp.name)
        assertEquals("dorbelia-prod-dk", projects.firebaseApp.options.projectId)

        projects.select(context, Project.Norway)
        assertEquals("dorbelia-prod-no", projects.firebaseApp.name)
        assertEquals(Project.Norway, projects.currentProject.value)
    }
}
