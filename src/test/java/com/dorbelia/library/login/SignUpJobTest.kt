package com.dorbelia.library.login

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.lifecycleScope
import app.main.MainActivityHandler
import app.signup.SignUpMethod
import androidx.test.core.app.ApplicationProvider
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.Profile
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle

/** A new user signs up with e-mail and password (a searched and picked organisation, a picked birth date) from the login screen, accepts the terms and lands on home. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {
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

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.Se)

    /** Moves the app on (frames, layout, the main looper) until [text] is on screen. */
    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for the step titled [title], then taps [button] on it. */
    private fun onStep(title: String, button: String) {
        awaitText(title)
        // The pager has settled on the step (while it moves, both pages show it).
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(title)).fetchSemanticsNodes().size == 1 && compose.onAllNodes(hasText(button) and isEnabled()).fetchSemanticsNodes().size == 1 }
        // The button's own click action (on this small screen the longer steps reach below the window).
        compose.onNodeWithText(button).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun aNewUserSignsUpWithEmailAcceptsTheTermsAndLandsOnHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { Uncaught.track(it) }.setup().get()
        idle()
        // The country picker's answer opens the login screen (as a user's first choice does).
        activity.lifecycleScope.launch { activity.handleBooksCountryImpl(Country.Se, true) }
        awaitUntil { activity.navController().currentDestination?.id == R.id.loginFragment }
        val signUp = activity.getString(R.string.sign_up)

        // login/initial → the sign-up options → a guest account that the sign-up completes.
        onStep(activity.getString(R.string.log_in), signUp)
        awaitText(signUp)
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(activity.getString(R.string.log_in))).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(signUp).performClick()

        onStep(activity.getString(R.string.history_consent_title), activity.getString(R.string.continue_label))
        // The organisation step: a search lists the organisation whose name holds the text, a tap picks it.
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/organizations/south-library")
            .set(mapOf("name" to "South Library")))
        awaitText(activity.getString(R.string.choose_organization))
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        compose.onNode(hasSetTextAction()).performTextReplacement("south")
        awaitText("South Library")
        compose.onNodeWithText("South Library").performSemanticsAction(SemanticsActions.OnClick)
        onStep(activity.getString(R.string.choose_organization), activity.getString(R.string.continue_label))
        onStep(activity.getString(R.string.my_affiliations_title), activity.getString(R.string.save_and_continue))

        awaitText(activity.getString(R.string.email_label))
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(activity.getString(R.string.email_label))).fetchSemanticsNodes().size == 1 }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("signup-job@example.com")
        fields[1].performTextReplacement("secret-123")
        // The birth date: the fragment's date picker writes the picked day to the profile, which the step shows.
        compose.onNodeWithText(activity.getString(R.string.opcasso_date)).performSemanticsAction(SemanticsActions.OnClick)
        idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2010, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitText("2010-05-17")
        // The gender: Other, the choice beside Girl and Boy.
        compose.onNodeWithText(activity.getString(R.string.other_organization)).performSemanticsAction(SemanticsActions.OnClick)
        onStep(activity.getString(R.string.email_label), activity.getString(R.string.save_and_continue))

        // The terms: their box is ticked before they are accepted.
        awaitText(activity.getString(R.string.terms_title))
        compose.onNodeWithText(activity.getString(R.string.accept_terms)).performSemanticsAction(SemanticsActions.OnClick)
        onStep(activity.getString(R.string.terms_title), activity.getString(R.string.continue_label))
        compose.waitUntil(10_000) { idle(); activity.navController().currentDestination?.id == R.id.home }

        // The guest account became the e-mail account, and its profile holds the accepted terms.
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        val user = auth.currentUser!!
        assertEquals("signup-job@example.com", user.email)
        assertFalse(user.isAnonymous)
        val profile = done(FirebaseFirestore.getInstance(activity.projects.firebaseApp)
            .document("shared/application_data/users/${user.uid}").get())
        assertNotNull(profile.getTimestamp("accepted_terms"))
        assertEquals("signup-job@example.com", Profile.fromMap(profile.data!!, user.uid).email)
        assertEquals("2010-05-17", profile.get("birth_date"))
        assertEquals(Gender.Other, Profile.fromMap(profile.data!!, user.uid).gender.genderType)
        // The picked organisation became the user's primary affiliation.
        assertEquals("south-library", profile.get("selected_organization"))
    }

    /** The library-card sign-up (MainActivityHandler kind 1): consent, then the card; a card that makes no account shows the failed step, whose button leads back to the login options. */
    @Test
    fun aLibraryCardThatMakesNoAccountShowsTheFailedStep() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { Uncaught.track(it) }.setup().get()
        idle()
        activity.lifecycleScope.launch { activity.handleBooksCountryImpl(Country.Se, true) }
        awaitUntil { activity.navController().currentDestination?.id == R.id.loginFragment }
        // A guest account, as the sign-up options start one, that the card's sign-up would complete.
        done(FirebaseAuth.getInstance(activity.projects.firebaseApp).signInAnonymously())
        MainActivityHandler(activity, 1)(SignUpMethod.LibraryCard)
        val cardStep = activity.getString(R.string.library_card_section_title)
        // History consent comes first, then the card (the first commit's steps for a card sign-up).
        onStep(activity.getString(R.string.history_consent_title), activity.getString(R.string.continue_label))
        // No library is picked: the creation gives no account, and the steps become the failed one.
        onStep(cardStep, activity.getString(R.string.sign_up))
        val continueLabel = activity.getString(R.string.continue_label)
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(cardStep)).fetchSemanticsNodes().isEmpty() && compose.onAllNodes(hasText(continueLabel)).fetchSemanticsNodes().size == 1 }
        repeat(10) { idle() }
        assertEquals(0, compose.onAllNodes(hasText(activity.getString(R.string.history_consent_title))).fetchSemanticsNodes().size)
        compose.onNodeWithText(continueLabel).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(continueLabel)).fetchSemanticsNodes().isEmpty() && compose.onAllNodes(hasText(activity.getString(R.string.log_in))).fetchSemanticsNodes().isNotEmpty() }
    }
}
