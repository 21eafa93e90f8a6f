package com.dorbelia.library.help

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import testsupport.Uncaught
import testsupport.idle

/** Help: home's help action opens help_fragment, which lists the help entries of the project's Remote Config. */
@RunWith(RobolectricTestRunner::class)
class HelpJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    /** Another country chosen before: Finland's project (with its Remote Config) starts at setCountry, before its defaults are set. */
    @Before
    fun chosenCountry() = chooseCountryBefore(Country.Dk)

    private val started = mutableListOf<ActivityController<MainActivity>>()

    /** Starts MainActivity as the launcher does; it is closed after the test, so its screens leave nothing running for the next test. */
    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()

    @After
    fun closeActivities() = started.forEach { it.close() }

    @Test
    fun helpListsTheConfiguredEntries() {
        val activity = startMain()
        activity.setCountry(Country.Fi)
        // The project's Remote Config defaults, in place before its first fetch completes.
        FirebaseRemoteConfig.getInstance(activity.projects.firebaseApp).setDefaultsAsync(mapOf(
            "login" to "[\"Ask your librarian for your card\", \"https://help.example.org/login\"]",
            "strict_organizations" to "[\"Your school decides who can join\"]"))
        idle()

        // The login the signed-out start opens (the login sheet's) is dismissed with back; home's help action
        // (ElriDexFragmentReference) asks the activity to show help.
        compose.waitForIdle()
        activity.onBackPressed()
        idle()
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        activity.navigateFromFragmentArgs(home, bundleOf("showHelp" to true))
        idle()
        assertEquals(R.id.help_fragment, activity.navController().currentDestination?.id)
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText("Ask your librarian for your card")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.help_menu)).assertExists()
        compose.onNodeWithText("Your school decides who can join").assertExists()

        compose.onNodeWithText("https://help.example.org/login").assertExists()
    }
}
