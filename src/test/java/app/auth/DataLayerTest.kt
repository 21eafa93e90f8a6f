package app.auth

import android.app.Application
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.projects.ProjectRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        registerFirebaseComponents()
        if (FirebaseApp.getApps(context).none { it.name == FirebaseApp.DEFAULT_APP_NAME }) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setApiKey("test-key")
                    .setProjectId("dorbelia-default")
                    .build()
            )
        }
        projects = ProjectRepository(context)
        projects.select(context, Project.Denmark)
    }

    /**
     * What the merged manifest declares for Firebase's component discovery (Crashlytics, which the data
     * layer logs to, and what it needs).
     */
    private fun registerFirebaseComponents() {
        val service = ServiceInfo().apply {
            packageName = context.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                listOf(
                    "com.google.firebase.crashlytics.CrashlyticsRegistrar",
                    "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.sessions.FirebaseSessionsRegistrar",
                    "com.google.firebase.datatransport.TransportRegistrar",
                    "com.google.firebase.FirebaseCommonKtxRegistrar",
                ).forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        }
        shadowOf(context.packageManager).addOrUpdateService(service)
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
