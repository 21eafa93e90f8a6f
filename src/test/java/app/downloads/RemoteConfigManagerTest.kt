package app.downloads

import android.app.Application
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.projects.ProjectRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import projects.Project

/** RemoteConfigManager: one Remote Config per selected project, fetched once it is chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigManagerTest {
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
    }

    /** What the merged manifest declares for Firebase's component discovery (Crashlytics, which the manager logs to). */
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun selectingAProjectFetchesItsConfig() {
        projects.select(context, Project.Sweden)
        FirebaseRemoteConfig.getInstance(projects.firebaseApp).setDefaultsAsync(mapOf<String, Any>("age_span" to 2L))
        val manager = RemoteConfigManager(projects)
        idle()
        // The manager now answers from the selected project's Remote Config.
        assertEquals(FirebaseRemoteConfig.getInstance(projects.firebaseApp), manager.remoteConfig)
        assertFalse(manager.isFetching.value!!)
        assertEquals(2L, manager.configStream.blockingFirst()["age_span"]!!.asLong())

        projects.select(context, Project.Norway)
        idle()
        assertEquals(FirebaseRemoteConfig.getInstance(projects.firebaseApp), manager.remoteConfig)
        assertEquals("dorbelia-prod-no", projects.firebaseApp.name)
    }
}
