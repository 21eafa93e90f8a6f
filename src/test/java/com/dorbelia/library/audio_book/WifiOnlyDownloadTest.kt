/*
 * Stores Wi-Fi-only as on and gives the active network cellular transport, then starts
 * MainActivity, signs a user up and writes an active audiobook loan. It opens that loan from home
 * and taps the download label. The test passes once the download_needs_wifi text appears and no
 * started intent targets AudioDownloadService. The setting and the network are both put in place
 * before the activity is built.
 */
package com.dorbelia.library.audio_book

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import org.junit.Before
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.downloads.saveWifiDownloadOnly
import com.dorbelia.library.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.Rule
import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Loan
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.done
import testsupport.idle
import testsupport.newUser
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Uncaught
import testsupport.awaitUntil

/** The audio downloads' Wi-Fi check: with Wi-Fi-only on, the player's download action on a mobile network asks for Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class WifiOnlyDownloadTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.No)

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun stop() = Uncaught.check()

    /** With Wi-Fi-only on and a mobile network, the player's download action asks for Wi-Fi (ConnectivityCheckJob) and downloads nothing. */
    @Test
    fun onAMobileNetworkTheDownloadActionAsksForWifi() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // runBlocking waits for the suspending save, so the setting is already stored when the
        // activity is set up at the build below.
        runBlocking { app.saveWifiDownloadOnly(true) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // The active network lists only the cellular transport, with internet and validated
        // capabilities. Connectivity is therefore present, but it is not Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.No)
        idle()
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("wifi-only@example.com")
        activity.navigateHome(); idle() // the login's way back once signed in
        val loanDoc = db.document("shared/application_data/loans/w1")
        // No material document with a playlist_url is written and no server is started. The
        // assertions only concern the Wi-Fi prompt and the absence of a download start.
        done(loanDoc.set(mapOf("uid" to uid, "material_id" to "9788755555554", "title" to "Low Tide", "material_type" to "audiobook", "active" to true, "license" to mapOf("id" to "x", "type" to "publizon"))))
        // In Robolectric, bindService for this component returns false, so the player service
        // never gets a connection here.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, AudioPlayerService::class.java))
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        // The loan is read back from Firestore and turned into a Loan under the same id, w1, that
        // the document was written with.
        activity.navigateFromFragmentArgs(home, Bundle().apply { putParcelable("loan", Loan.fromMap(done(loanDoc.get()).data!!, "w1")) })
        idle()
        compose.onNodeWithText(app.getString(R.string.download_label)).performClick()
        // fetchSemanticsNodes gives an empty list rather than failing when the text is absent.
        // This lets awaitUntil keep polling until the prompt shows.
        assertTrue(awaitUntil { compose.onAllNodesWithText(app.getString(R.string.download_needs_wifi)).fetchSemanticsNodes().isNotEmpty() })
        // The sequence drains every queued started-service intent until nextStartedService returns
        // null. Intents for other components, such as the player service, pass the check.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component?.className == AudioDownloadService::class.java.name })
    }
}
