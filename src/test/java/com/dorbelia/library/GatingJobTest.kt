package com.dorbelia.library

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.downloads.cryptoDataStore
import app.main.SessionExpiryCheck
import com.dorbelia.core.models.Country
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser

/**
 * Prompts and gating: MainActivity's destination listener hides the bottom bar on full-screen screens; a start
 * releases the reader session this device still holds; the session store is cleared once its reset time is
 * over 60 days old.
 */
@RunWith(RobolectricTestRunner::class)
class GatingJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.No)

    /** Starts MainActivity as the launcher does, in Norway. */
    private fun startMain(): MainActivity =
        Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get().also { it.setCountry(Country.No); idle() }

    /** The Play review prompt (MainActivity's launchReviewFlow) starts Play Core's dialog activity: it resolves. */
    @Test
    fun theReviewPromptsDialogActivityResolves() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertNotNull(context.packageManager.resolveActivity(android.content.Intent(context, PlayCoreDialogWrapperActivity::class.java), 0))
    }

    /** The review prompt's adult flag: a pupil's UNI-Login profile (under 18) decides over the app profile, which has no birth date. */
    @Test
    fun aUniLoginPupilIsAskedAsAChild() {
        val activity = startMain()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("gating-pupil@example.com")
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        done(db.document("shared/identity_providers/unilogin_users/$uid").set(mapOf("birth_date" to "2015-01-01")))
        done(db.document("shared/application_data/users/$uid").update("last_provider_login", mapOf("unilogin" to Timestamp.now())))
        assertTrue(awaitUntil { !activity.viewModel.isAdult })
    }

    @Test
    fun theBottomBarHidesOnTheTermsAndShowsOnHome() {
        val activity = startMain()
        val bar = activity.findViewById<View>(R.id.bottom_bar_compose_view)!!
        // A first sign-in (no accepted terms) is sent to the terms, a full-screen form.
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("gating-terms@example.com", firstSignIn = true)
        activity.navigateHome() // LoginFragment's way back once signed in
        assertTrue(awaitUntil(tries = 300) { activity.navController().currentDestination?.id == R.id.termsFragment })
        assertEquals(View.GONE, bar.visibility)

        activity.navigateHome()
        idle()
        assertEquals(R.id.home, activity.navController().currentDestination?.id)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun aStartReleasesTheReaderSessionThisDeviceHolds() {
        val first = startMain()
        val uid = FirebaseAuth.getInstance(first.projects.firebaseApp).newUser("gating-device@example.com")
        val device = runBlocking { first.viewModel.deviceSessionRepository.getDeviceUid() }
        val devices = FirebaseFirestore.getInstance(first.projects.firebaseApp).document("shared/application_data/devices/$uid")
        done(devices.set(mapOf("active_device" to device,
            "devices" to listOf(mapOf("id" to device, "name" to "phone", "type" to "android", "last_used" to Timestamp.now())))))

        // The app starts again with the user still signed in.
        startMain()
        assertTrue(awaitUntil { done(devices.get()).getString("active_device") == "" })
    }

    @Test
    fun theSessionStoreIsClearedOnceItsResetTimeIsOver60DaysOld() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val resetTime = stringPreferencesKey("last_cache_reset")
        // App.onCreate's check found no reset time and saved the current one.
        assertTrue(awaitUntil { runBlocking { app.cryptoDataStore.data.first()[resetTime] } != null })

        runBlocking {
            app.cryptoDataStore.edit { it[resetTime] = DateTime.now().minusDays(61).toString(); it[stringPreferencesKey("key")] = "plain" }
            SessionExpiryCheck(app, resetTime).check()
            assertTrue(app.cryptoDataStore.data.first().asMap().isEmpty())
        }
    }
}
