package com.dorbelia.library.profile.settings

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.navigation.fragment.NavHostFragment
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.dorbelia.library.profile.ProfileFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser

/** Settings: a signed-in user opens settings from the profile and changes their name, which is saved in the Firestore replacement. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** Starts MainActivity in Norway with the new user [email] signed in; their user document. */
    private fun start(email: String): Pair<MainActivity, DocumentReference> {
        online()
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        // The profile's view model builds the ISBN scanner's ML Kit clients (ML Kit's provider runs at start on a device).
        MlKitContext.initializeIfNeeded(activity.applicationContext)
        activity.setCountry(Country.No)
        idle()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser(email)
        val user = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/users/$uid")
        done(user.set(mapOf("display_name" to "Ada Reader")))
        return activity to user
    }

    /** The device is on a validated Wi-Fi network (the basic-information fields edit only while connected). */
    private fun online() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun aNameChangedInSettingsIsSaved() {
        val (activity, user) = start("settings-job@example.com")
        // The profile tab, then its settings button (ActionDispatcher 9: "showSettings", no start route given).
        activity.navigateTo(R.id.profile_fragment, bundleOf("openProfile" to true))
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val profile = host.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().first()
        activity.navigateFromFragmentArgs(profile, bundleOf("showSettings" to true))
        idle()
        assertEquals(R.id.settings, activity.navController().currentDestination?.id)
        compose.waitForIdle()

        // The settings list opens at its start; its personal-information row opens the basic route.
        compose.onNodeWithText(activity.getString(R.string.personal_info)).performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("settingsNameField").performTextReplacement("Ada Lovelace")
        compose.onAllNodesWithText(activity.getString(R.string.general_button_save))[0].performClick()
        compose.waitForIdle()

        assertTrue(awaitUntil { done(user.get()).getString("display_name") == "Ada Lovelace" })
    }
}
