package com.dorbelia.library.paper_book_reader

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import com.dorbelia.core.models.BBVersion
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.PublicUserInfo
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import org.joda.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.time.Duration

/** Logging a paper-book reading session: home opens the reader, the timer runs, the pages read are saved to the stats. */
@RunWith(RobolectricTestRunner::class)
class PaperBookJobTest {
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
    fun noUncaughtExceptions() = Uncaught.check()

    /** MainActivity with a signed-in user on home; the user's document. */
    private fun signedInHome(): Pair<MainActivity, DocumentReference> {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.No)
        idle()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("paper.reader@example.org")
        activity.navigateHome(); idle() // the login's way back once signed in
        return activity to FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/users/$uid")
    }

    @Test
    fun aPaperCheckoutListedOnHomeOpensTheReader() {
        val (activity, user) = signedInHome()
        done(user.collection("paper_book_checkouts").document("c1").set(mapOf("title" to "Paper Tiger", "total_page_count" to 200L, "end_page" to 10L, "active" to true, "last_opened_at" to Timestamp.now())))
        // Home's bookshelf "show all" (the first section's) opens the loans route, which lists the paper checkouts above the loans.
        assertTrue(awaitUntil { compose.onAllNodesWithText(activity.getString(R.string.show_all)).fetchSemanticsNodes().isNotEmpty() })
        compose.onAllNodesWithText(activity.getString(R.string.show_all))[0].performClick()
        assertTrue(awaitUntil { compose.onAllNodesWithText("Paper Tiger").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText("Paper Tiger").performClick()
        idle()
        assertEquals(R.id.paper_book_reader, activity.navController().currentDestination?.id)
    }

    @Test
    fun aTimedSessionWithItsPagesIsRecordedInTheStats() {
        val (activity, user) = signedInHome()
        val checkouts = user.collection("paper_book_checkouts")
        done(checkouts.document("c1").set(mapOf("title" to "Paper Tiger", "total_page_count" to 200L, "end_page" to 10L, "active" to true)))
        val checkout = EvmeRiaCheckout("c1", listOf("A. Writer"), "", "9788711111118", "Paper Tiger", 0L, BookType.EvmeRia, 0L, 200, Instant.now(), 10, true)

        // Home opens a paper checkout as the shelf's item does (CheckoutOpener).
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        activity.navigateFromFragmentArgs(home, Bundle().apply { putParcelable("evmeRiaCheckout", checkout) })
        idle()
        assertEquals(R.id.paper_book_reader, activity.navController().currentDestination?.id)
        compose.onNodeWithText("Paper Tiger").assertExists()

        compose.onNodeWithText(activity.getString(R.string.start)).performClick()
        // The timer's start animation plays before the count starts.
        compose.waitForIdle()
        // One 65 s step, so the count reads the clock at one tick: stepping through each tick lets the 15 ms that
        // Robolectric's Choreographer adds to the clock at each frame asked for between ticks make them late.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65))
        idle()
        compose.onNodeWithText("0:01:05").assertExists()
        // A back press is consumed: the timed session stays on screen.
        activity.onBackPressed(); idle()
        assertEquals(R.id.paper_book_reader, activity.navController().currentDestination?.id)
        compose.onNodeWithText(activity.getString(R.string.reset)).performClick()
        compose.waitForIdle()

        // The pages-read route: the session's time, and the pages read up to page 50.
        compose.onNodeWithText("Page 10", substring = true).assertExists()
        compose.onNodeWithText(activity.getString(R.string.pages_read_caption)).performTextInput("50")
        compose.onNodeWithText(activity.getString(R.string.general_button_save)).performScrollTo().performClick()
        compose.waitForIdle()
        idle()
        // The backend folds the session into today's reading stats, which the saved screen shows.
        compose.onNodeWithText(activity.getString(R.string.stat_pages_read) + ": 40").assertExists()
        // Its reading time is today's, the session counted once.
        compose.onNodeWithText("0:01:05").assertExists()

        val entry = done(user.collection("inbound_stats").document("paper").collection("entries").get()).documents.single()
        assertEquals(10L, entry.getLong("start_page"))
        assertEquals(50L, entry.getLong("end_page"))
        assertEquals(65L, entry.getLong("duration_seconds"))
        assertEquals("c1", entry.getString("material_id"))
        // Stamped with the app's version and device, as the app's other stat entries are.
        BBVersion(activity).let { assertEquals(listOf(it.versionAndBuild, it.deviceInfo), listOf(entry.getString("bb_version"), entry.getString("device_type"))) }
        // The checkout's end page moves on: the next session starts there.
        assertEquals(50L, done(checkouts.document("c1").get()).getLong("end_page"))
        // The day's reading starts her reading streak, which the profile shows.
        assertEquals(1, PublicUserInfo.fromMap(done(user.collection("public_info").document("general").get()).data.orEmpty(), user.id).readingStreak)
    }
}
