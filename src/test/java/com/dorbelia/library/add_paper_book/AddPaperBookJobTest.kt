package com.dorbelia.library.add_paper_book

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.Uncaught
import testsupport.done
import testsupport.idle
import testsupport.newUser

/** Adding a paper book by typing its ISBN: PaperBooks-search finds it, confirming creates the user's checkout and opens it in the paper-book reader. */
@RunWith(RobolectricTestRunner::class)
class AddPaperBookJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
        const val ISBN = "9788202345679"
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** Starts MainActivity as the launcher does; it is closed after the test, so its screens leave nothing running for the next test. */
    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { Uncaught.track(it) }.setup().get()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.No)

    private lateinit var activity: MainActivity
    private lateinit var checkouts: CollectionReference
    private lateinit var myList: CollectionReference

    /** A signed-in user [email] on the add-paper-book screen, with the catalog holding [ISBN]; the user's paper-book checkouts. */
    private fun start(email: String) {
        activity = startMain()
        activity.setCountry(Country.No)
        idle()
        val app = activity.projects.firebaseApp
        val uid = FirebaseAuth.getInstance(app).newUser(email)
        val db = FirebaseFirestore.getInstance(app)
        done(db.document("shared/material/isbns/$ISBN").set(mapOf("title" to "The Stone Bridge", "author" to listOf("Kari Nord"), "pages" to 240L)))
        checkouts = db.collection("shared/application_data/users/$uid/paper_book_checkouts")
        myList = db.collection("shared/application_data/users/$uid/my_list")
        activity.navigateTo(R.id.myListFragment, null)
        idle()
    }

    private fun search(isbn: String) {
        compose.onNodeWithTag("isbnField").performTextInput(isbn)
        compose.onNodeWithText(activity.getString(R.string.search)).performClick()
    }

    private fun confirmOpensTheReader() {
        compose.onNodeWithText(activity.getString(R.string.confirm)).performClick()
        compose.waitUntil(10_000) { idle(); activity.navController().currentDestination?.id == R.id.paper_book_reader }
    }

    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aTypedIsbnIsFoundAndConfirmedIntoTheUsersPaperBooks() {
        start("add-paper-book-job@example.com")
        done(myList.document(ISBN).set(mapOf("isbn" to ISBN, "title" to "The Stone Bridge")))
        search(ISBN)
        awaitText("The Stone Bridge")
        // The confirm step's book card: the title, the authors and the ISBN line.
        compose.onNodeWithText("Kari Nord").assertExists()
        compose.onNodeWithText(ISBN).assertExists()

        confirmOpensTheReader()
        val checkout = done(checkouts.get()).documents.single()
        assertEquals(ISBN, checkout.getString("isbn"))
        assertEquals("The Stone Bridge", checkout.getString("title"))
        assertEquals(true, checkout.getBoolean("active"))
        // The added book leaves the user's list.
        assertEquals(0, done(myList.get()).size())
        awaitText("The Stone Bridge")
    }

    @Test
    fun anIsbnTheCatalogLacksIsNotFoundAndAddsNothing() {
        start("add-paper-book-unknown-job@example.com")
        search("9780306406157")
        awaitText(activity.getString(R.string.isbn_not_found_title))
        compose.onNodeWithText(activity.getString(R.string.confirm)).assertDoesNotExist()
        assertEquals(0, done(checkouts.get()).size())
    }

    /** A lookup that fails (a code of no digits: PaperBooks-search refuses it as an invalid argument) says so, not "not found". */
    @Test
    fun aFailedLookupShowsTheErrorNotNotFound() {
        start("add-paper-book-error-job@example.com")
        search("---")
        awaitText(activity.getString(R.string.error_title))
    }

    @Test
    fun aBookTheUserAlreadyHasOpensItsCheckoutInsteadOfASecond() {
        start("add-paper-book-again-job@example.com")
        done(checkouts.document("c1").set(mapOf("isbn" to ISBN, "title" to "The Stone Bridge", "author" to listOf("Kari Nord"), "active" to true)))
        search(ISBN)
        awaitText("Kari Nord")

        confirmOpensTheReader()
        assertEquals(listOf("c1"), done(checkouts.get()).documents.map { it.id })
    }

    @Test
    fun theFoundBookGoesOnTheUsersListAndOffAgain() {
        start("add-paper-book-my-list-job@example.com")
        search(ISBN)
        awaitText("The Stone Bridge")

        compose.onNodeWithText(activity.getString(R.string.add_to_my_list)).performClick()
        awaitText(activity.getString(R.string.remove_from_my_list))
        assertEquals("The Stone Bridge", done(myList.document(ISBN).get()).getString("title"))

        compose.onNodeWithText(activity.getString(R.string.remove_from_my_list)).performClick()
        awaitText(activity.getString(R.string.add_to_my_list))
        assertEquals(0, done(myList.get()).size())
    }

    @Test
    fun aRefusedCameraSaysThePermissionIsMissing() {
        start("add-paper-book-camera-job@example.com")
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("Permissions not granted by the user.", ShadowToast.getTextOfLatestToast())
    }
}
