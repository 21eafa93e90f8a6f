package com.dorbelia.library.profile

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import com.dorbelia.core.models.StatIntervalOption
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import com.google.firebase.Timestamp
import androidx.core.os.bundleOf
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.Uncaught
import testsupport.done
import testsupport.idle
import testsupport.newUser

/** The profile: the signed-in user's name, streak, this week's reading stats and reading history, from the Firestore replacement. */
@RunWith(RobolectricTestRunner::class)
// A screen tall enough for the card (with its avatar), the stats and the history at once.
@Config(qualifiers = "h800dp")
class ProfileJobTest {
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

    /** Starts MainActivity in Norway with the new user [email] signed in; their user document. */
    private fun start(email: String): Pair<MainActivity, DocumentReference> {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        // On a device ML Kit's init provider (manifest) runs at start; Robolectric starts no
        // providers. The profile's view model builds the ISBN scanner's ML Kit clients.
        MlKitContext.initializeIfNeeded(activity.applicationContext)
        activity.setCountry(Country.No)
        idle()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser(email)
        val user = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/users/$uid")
        done(user.set(mapOf("display_name" to "Ada Reader"), SetOptions.merge()))
        return activity to user
    }

    /** Records [minutes] of e-book reading on [day] in the user's reading stats of its year. */
    private fun DocumentReference.read(day: DateTime, minutes: Long) {
        done(collection("reading_stats").document(day.toString("yyyy"))
            .set(mapOf(day.toString("yyyy-MM-dd") to mapOf("ebook" to mapOf("seconds_read" to minutes * 60, "words_read" to 0L))), SetOptions.merge()))
    }

    /** Opens the profile tab as the app does, and waits for the screen. */
    private fun openProfile(activity: MainActivity) {
        activity.navigateTo(R.id.profile_fragment, bundleOf("openProfile" to true))
        idle()
        assertEquals(R.id.profile_fragment, activity.navController().currentDestination?.id)
        compose.waitForIdle()
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theProfileShowsTheSignedInUsersNameAndReadingStats() {
        val (activity, user) = start("profile-job@example.com")
        val today = DateTime()
        done(user.collection("public_info").document("general")
            .set(mapOf("reading_streak" to mapOf("count" to 4L, "valid_until" to today.toString("yyyy-MM-dd")))))
        user.read(today, 25)
        done(user.collection("history").document("h1")
            .set(mapOf("title" to "The Long Winter", "material_id" to "9780000000001", "material_type" to "ebook", "added" to Timestamp.now())))

        openProfile(activity)
        compose.onNodeWithText("Ada Reader").assertExists()
        compose.onNodeWithText("4 " + activity.getString(R.string.streak_label)).assertExists()
        // The period's minutes read (the stats list and its total row).
        assertTrue(shows("25"))
        // One "week" heading besides the period picker's button.
        assertEquals(1, compose.onAllNodes(hasText(StatIntervalOption.Week.value) and !hasClickAction()).fetchSemanticsNodes().size)
        compose.onNodeWithText("The Long Winter").assertExists()
    }

    /** The stats follow the picked period: a day 10 days back counts in the month (30 days), not in the week (7 days). */
    @Test
    fun theMonthCountsReadingThatTheWeekLeavesOut() {
        val (activity, user) = start("profile-period-job@example.com")
        val today = DateTime()
        user.read(today, 22)
        user.read(today.minusDays(10), 25)

        openProfile(activity)
        assertTrue(shows("22"))
        assertFalse(shows("47"))
        // The period picker's "month" (the tab row above it picks the graph, not the period).
        compose.onNode(hasText(StatIntervalOption.Month.value) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.waitForIdle()
        assertTrue(shows("47"))
    }

    /** A user who revoked the reading-history consent gets the consent prompt instead of their history. */
    @Test
    fun aRevokedHistoryConsentShowsThePromptInsteadOfTheHistory() {
        val (activity, user) = start("profile-consent-job@example.com")
        done(user.set(mapOf("revoke_history_consent" to true), SetOptions.merge()))
        done(user.collection("history").document("h1")
            .set(mapOf("title" to "The Long Winter", "material_id" to "9780000000001", "material_type" to "ebook", "added" to Timestamp.now())))

        openProfile(activity)
        compose.waitUntil(10_000) { shows(activity.getString(R.string.history_consent_title)) } // once the user's document arrives
        assertFalse(shows("The Long Winter"))
    }

    /** A history entry's menu asks, and its confirm removes the book from the reading history. */
    @Test
    fun theHistoryMenuRemovesTheBookFromTheHistory() {
        val (activity, user) = start("profile-history-job@example.com")
        done(user.collection("history").document("h1")
            .set(mapOf("title" to "The Long Winter", "material_id" to "9780000000001", "material_type" to "ebook", "added" to Timestamp.now())))

        openProfile(activity)
        compose.onNode(hasClickAction() and hasText("The Long Winter")).onChildren().filterToOne(hasClickAction()).performClick()
        compose.onNode(hasText(activity.getString(R.string.delete)) and hasAnyAncestor(isDialog())).performClick()
        compose.waitForIdle()
        assertFalse(done(user.collection("history").document("h1").get()).exists())
        assertFalse(shows("The Long Winter"))
    }

    /** A full history section (its first 10 books) offers "Show all", which lists the whole history; a book of it opens its page. */
    @Test
    fun showAllListsTheWholeHistory() {
        val (activity, user) = start("profile-all-history-job@example.com")
        addHistory(user, 11)

        openProfile(activity)
        assertFalse(shows("Book 11"))
        compose.onNodeWithText(activity.getString(R.string.show_all)).performScrollTo().performClick()
        compose.waitForIdle()
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Book 11"))
        // A book of the list opens its book page under its ISBN (the material id), not the history entry's id.
        compose.onNodeWithText("Book 11").performClick()
        idle()
        assertEquals(R.id.about_book_destination, activity.navController().currentDestination?.id)
        assertEquals("97800000000011", activity.navController().currentBackStackEntry?.arguments?.getString("isbn"))
    }

    /** A book removed from the history section leaves the whole history ("Show all") too: its page source loads again. */
    @Test
    fun aRemovedBookLeavesTheWholeHistory() {
        val (activity, user) = start("profile-all-history-remove@example.com")
        addHistory(user, 11)

        openProfile(activity)
        compose.onNodeWithText(activity.getString(R.string.show_all)).performScrollTo().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Book 1").assertExists()
        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        compose.onNode(hasClickAction() and hasText("Book 1")).performScrollTo().onChildren().filterToOne(hasClickAction()).performClick()
        compose.onNode(hasText(activity.getString(R.string.delete)) and hasAnyAncestor(isDialog())).performClick()
        compose.waitForIdle()
        assertFalse(done(user.collection("history").document("h1").get()).exists())
        compose.onNodeWithText(activity.getString(R.string.show_all)).performScrollTo().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Book 2").assertExists()
        assertTrue(compose.onAllNodesWithText("Book 1").fetchSemanticsNodes().isEmpty())
    }

    /** [count] history books, "Book 1" the oldest. */
    private fun addHistory(user: DocumentReference, count: Int) {
        for (n in 1..count) done(user.collection("history").document("h$n")
            .set(mapOf("title" to "Book $n", "material_id" to "978000000000$n", "material_type" to "ebook", "added" to Timestamp(n.toLong(), 0))))
    }
}
