/*
 * Checks that home's loans list leaves out a loan whose end date has passed. The test starts the
 * activity, sets the country and signs in a new user on that country's Firebase app. It then
 * writes two loan documents straight into Firestore, opens home and polls with settle until the
 * running loan appears. Uncaught exceptions are tracked from class start and checked after the
 * test.
 */
package com.dorbelia.library.home

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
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
import org.robolectric.Shadows.shadowOf
import testsupport.Uncaught
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.time.Duration
import java.util.Date

/** Home's loans list, as the live loan list (LoanFetcher): a loan whose end has passed is left out though it is still marked active. */
@RunWith(RobolectricTestRunner::class)
class HomeEndedLoanTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
        /**
         * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000, the same unit as Date().time.
         */
        private const val DAY = 24L * 3600 * 1000
    }

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.Dk)

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /**
     * Steps the paused main looper 16 ms at a time and tests the condition after each step, for at
     * most 300 steps (about 4.8 s of looper time). The 5 ms sleep gives other threads real time to
     * deliver. Returns false if the condition never holds.
     */
    private fun settle(condition: () -> Boolean): Boolean {
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); if (condition()) return true; Thread.sleep(5) }
        return false
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aLoanWhoseEndHasPassedIsLeftOutOfHome() {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        // The user is created only after setCountry, so it belongs to the Firebase app of the
        // chosen country.
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-ended-job@example.com")
        val app = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data")
        val now = Date().time
        for ((isbn, title, end) in listOf(
            Triple("9788702000011", "Running Loan", now + 7 * DAY),
            Triple("9788702000012", "Expired Loan", now - DAY),
        )) {
            // Both loans share the same start (14 days ago), last_opened_at and active flag; only
            // end differs, at now + 604,800,000 ms versus now − 86,400,000 ms.
            done(app.collection("loans").document("$uid-$isbn").set(mapOf(
                "uid" to uid, "material_id" to isbn, "isbn" to isbn, "title" to title, "material_type" to "ebook",
                "start" to Timestamp(Date(now - 14 * DAY)), "end" to Timestamp(Date(end)), "last_opened_at" to Timestamp(Date(now)),
                "active" to true, "org_id" to "lib-1", "loan_request_type" to "loanable",
                "license" to mapOf("id" to "lic-$isbn", "type" to "free"))))
        }

        activity.navigateTo(R.id.home, null)
        assertEquals(R.id.home, activity.navController().currentDestination?.id)
        assertTrue(settle { shown("Running Loan") })
        // This runs only after the running loan is shown, so the list has loaded and the missing
        // title is a real omission.
        assertFalse(shown("Expired Loan"))
    }
}
