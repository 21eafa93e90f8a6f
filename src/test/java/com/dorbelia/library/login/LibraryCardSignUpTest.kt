package com.dorbelia.library.login

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.main.MainActivityHandler
import app.signup.SignUpMethod
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.mlkit.vision.text.internal.TextRegistrar
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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

/** The library-card sign-up (MainActivityHandler kind 1): a card that makes no account shows the failed step, whose button leads back to the login options. */
@RunWith(RobolectricTestRunner::class)
class LibraryCardSignUpTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    @Before
    fun mlKit() {
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext(),
            listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar(), TextRegistrar()))
    }

    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    @Test
    fun aCardThatMakesNoAccountShowsTheFailedStep() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { Uncaught.track(it) }.setup().get()
        idle()
        activity.lifecycleScope.launch { activity.handleBooksCountryImpl(Country.Se, true) }
        awaitUntil { activity.navController().currentDestination?.id == R.id.loginFragment }
        // A guest account, as the sign-up options start one, that the card's sign-up would complete.
        done(FirebaseAuth.getInstance(activity.projects.firebaseApp).signInAnonymously())
        MainActivityHandler(activity, 1)(SignUpMethod.LibraryCard)
        val cardStep = activity.getString(R.string.library_card_section_title)
        val signUp = activity.getString(R.string.sign_up)
        compose.waitUntil(10_000) { idle(); count(cardStep) == 1 && compose.onAllNodes(hasText(signUp) and isEnabled()).fetchSemanticsNodes().size == 1 }

        // No library is picked: the creation gives no account, and the steps become the failed one.
        compose.onNodeWithText(signUp).performSemanticsAction(SemanticsActions.OnClick)
        val continueLabel = activity.getString(R.string.continue_label)
        compose.waitUntil(10_000) { idle(); count(cardStep) == 0 && count(continueLabel) == 1 }
        repeat(10) { idle() }
        assertEquals(0, count(activity.getString(R.string.history_consent_title)))

        compose.onNodeWithText(continueLabel).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { idle(); count(continueLabel) == 0 && count(activity.getString(R.string.log_in)) >= 1 }
    }
}
