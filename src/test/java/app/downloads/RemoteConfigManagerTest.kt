/*
 * Checks that RemoteConfigManager follows the project chosen in ProjectRepository. setUp selects
 * no project. The test selects Sweden and sets a default on that project's Remote Config before
 * building the manager. It expects the manager's remoteConfig, fetch state and config stream to
 * reflect that default. Selecting Norway afterwards must move remoteConfig to the Norwegian app's
 * instance without a new manager being built.
 */
package app.downloads

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.projects.ProjectRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.idle
import testsupport.initFirebase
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
        initFirebase(context)
        projects = ProjectRepository(context)
    }

    @Test
    fun selectingAProjectFetchesItsConfig() {
        projects.select(context, Project.Sweden)
        // The default is set before the manager exists, so the stream's first value already
        // carries age_span as 2.
        FirebaseRemoteConfig.getInstance(projects.firebaseApp).setDefaultsAsync(mapOf<String, Any>("age_span" to 2L))
        val manager = RemoteConfigManager(projects)
        idle()
        // The manager now answers from the selected project's Remote Config.
        assertEquals(FirebaseRemoteConfig.getInstance(projects.firebaseApp), manager.remoteConfig)
        // After idle() the first fetch has finished, so isFetching reads false.
        assertFalse(manager.isFetching.value!!)
        assertEquals(2L, manager.configStream.blockingFirst()["age_span"]!!.asLong())

        projects.select(context, Project.Norway)
        idle()
        assertEquals(FirebaseRemoteConfig.getInstance(projects.firebaseApp), manager.remoteConfig)
        assertEquals("dorbelia-prod-no", projects.firebaseApp.name)
    }
}
