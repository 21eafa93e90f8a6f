package com.dorbelia.library

import testsupport.MlKitStart
import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.downloads.settingsDataStore
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import testsupport.newUser
import app.projects.ProjectRepository
import com.dorbelia.core.models.Country
import com.dorbelia.library.login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import projects.Project
import geoservice.GeoLocationServer
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.chooseCountryBefore
import testsupport.idle

/** The start: App and MainActivity come up as Android starts them, and the chosen country stays chosen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Test
    fun mainActivityStartsAndShowsItsFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(R.id.loginFragment, activity.navController().currentDestination?.id)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val shown = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue("first screen: $shown", shown is LoginFragment && shown.isResumed)
    }

    @Test
    fun choosingACountrySelectsItsProjectAndIsRestoredAfterARestart() {
        chooseCountryBefore(Country.Dk)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        first.get().setCountry(Country.No)
        idle()
        assertEquals(Project.Norway, first.get().projects.currentProject.value)
        assertEquals("dorbelia-prod-no", first.get().projects.firebaseApp.options.projectId)
        first.pause().stop().destroy()

        // A restarted app has a registry on the Default project: the activity's resume restores the
        // stored choice into it.
        val second = Robolectric.buildActivity(MainActivity::class.java).create().start()
        val fresh = ProjectRepository(ApplicationProvider.getApplicationContext<Context>())
        assertEquals(Project.Default, fresh.currentProject.value)
        second.get().projects = fresh
        second.postCreate(null).resume().visible()
        idle()
        assertEquals(Project.Norway, fresh.currentProject.value)
        assertEquals("dorbelia-prod-no", fresh.firebaseApp.options.projectId)
    }

    /** The easy-access entry opens the page of the book stored for the current profile. */
    @Test
    fun theEasyAccessEntryOpensTheStoredBooksPage() {
        chooseCountryBefore(Country.Fi)
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("easy@example.com")
        assertTrue(awaitUntil { activity.viewModel.profileState.value != null })
        val key = stringSetPreferencesKey("easy_access_" + activity.viewModel.profileState.value!!.id)
        runBlocking { activity.settingsDataStore.edit { it[key] = setOf("9789510000001", "ebook") } }
        activity.onEasyAccessClick(true)
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.about_book_destination })
        assertEquals("9789510000001", activity.navController().currentBackStackEntry?.arguments?.getString("isbn"))
    }

    /** A first start (no country chosen yet) takes the country the geo function finds for the device's address. */
    @Test
    fun aFirstStartTakesTheCountryOfTheDevicesAddress() = firstStartIn("NO", Project.Norway)

    /** A device in a country that is not offered starts on the first offered country (Denmark). */
    @Test
    fun aFirstStartOutsideTheOfferedCountriesTakesTheFirstOffered() = firstStartIn("US", Project.Denmark)

    /** Starts with the geo stand-in placing this machine's address in [country]; the app settles on [expected]. */
    private fun firstStartIn(country: String, expected: Project) {
        val geo = GeoLocationServer().addRange("127.0.0.0/8", country).start()
        try {
            val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
            assertTrue(awaitUntil { activity.projects.currentProject.value == expected })
        } finally {
            geo.stop()
        }
    }
}
