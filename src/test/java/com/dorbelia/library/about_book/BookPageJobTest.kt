/*
 * Runs the book page end to end under Robolectric, with MainActivity in the Norway project and a
 * freshly created Firebase user. openBookPage seeds Firestore with a library (org1), the user's
 * membership and one catalog entry, runs a test's extra seeding, and then opens the page from home
 * with an isbn argument. The Compose rule reads the page's semantics, while waitForText and
 * waitForTag move the paused main looper in 16 ms frames and sleep in real time so backend
 * callbacks can land. Tests check both what the page shows and the loan, reservation and list
 * documents it writes. The deep-link tests skip openBookPage and call handleDeepLink themselves,
 * some while signed out.
 */
package com.dorbelia.library.about_book

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorbelia.core.models.AutoCompleteSearchBook
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.SearchField
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import searchservice.SearchServer
import java.time.Duration
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser

/** The book page, opened as home opens a book, and borrowing or reserving it there. */
@RunWith(RobolectricTestRunner::class)
class BookPageJobTest {
    /**
     * Runs once before any test of the class; noUncaughtExceptions then calls Uncaught.check after
     * each test.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    /**
     * An empty compose rule launches no activity of its own: its node queries read the Compose
     * content of the MainActivity that each test builds through Robolectric.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    /**
     * Runs before every test, so Norway is the stored choice before MainActivity starts;
     * openBookPage and the link tests also set it on the activity.
     */
    @Before
    fun chosenCountry() = chooseCountryBefore(Country.No)

    /**
     * Set by openBookPage or by a test body before use; the link tests set activity and db
     * themselves but never uid.
     */
    private lateinit var activity: MainActivity
    private lateinit var db: FirebaseFirestore
    /**
     * user() reads db and uid, so it throws UninitializedPropertyAccessException if called before
     * openBookPage has assigned them.
     */
    private lateinit var uid: String

    /** A signed-in member of library org1, whose catalog holds [book] under [isbn] (and [more] data); the book page of it opened from home. */
    private fun openBookPage(email: String, isbn: String, book: Map<String, Any>, more: () -> Unit = {}): ElriDexFragment {
        // setup() takes the activity through create, start, postCreate, resume and visible, as a
        // launch does.
        activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.No)
        // Letting the country switch settle first means projects.firebaseApp below is the Norway
        // project's app, so the user and all seeded documents land there.
        idle()
        uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser(email)
        activity.navigateHome(); idle() // the login's way back once signed in
        db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        done(db.document("shared/application_data/organizations/org1").set(mapOf("name" to "Town Library")))
        // set without merge replaces the whole user document, so it holds only these two fields
        // afterwards, whatever newUser wrote there.
        done(user().set(mapOf("organizations" to listOf("org1"), "selected_organization" to "org1")))
        done(db.document("shared/material/isbns/$isbn").set(book))
        // Runs after the base data and before the page opens, so a test can overwrite it (the
        // no-library test replaces the user document) or add loans and progress the page reads on
        // its first load.
        more()

        // The nav host's primaryNavigationFragment is the fragment currently shown, here home,
        // which navigateFromFragmentArgs takes as the origin.
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        activity.navigateFromFragmentArgs(home, Bundle().apply { putString("isbn", isbn) })
        idle()
        // Fails at once if the isbn bundle led anywhere other than the book page.
        assertEquals(R.id.about_book_destination, activity.navController().currentDestination?.id)
        // The cast throws if another fragment is shown; tests use the returned fragment to reach
        // its viewModel.
        return (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ElriDexFragment
    }

    private fun user(): DocumentReference = db.document("shared/application_data/users/$uid")

    /** Moves the app's clock frame by frame (and real time, for the backend's threads) until [text] shows. */
    private fun waitForText(text: String) {
        // 300 tries of 16 ms each give up to 4.8 s of app clock and at least 3 s of real time; the
        // 10 ms sleep lets Firestore and server threads deliver results, and the looper step then
        // runs their posted work.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // onAllNodesWithText returns an empty list when nothing matches, unlike
            // onNodeWithText, whose assertions fail on zero matches, so polling with it is
            // possible.
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(10)
        }
        throw AssertionError("\"$text\" never showed")
    }

    /** Like [waitForText], for the node tagged [tag] (the book page's loan and read buttons). */
    private fun waitForTag(tag: String) {
        // The same 300 tries of 16 ms app time plus 10 ms real time as waitForText.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(10)
        }
        throw AssertionError("no node tagged $tag showed")
    }

    @Test
    fun borrowingALoanableBookAddsItToTheUsersLoans() {
        val isbn = "9788700000011"
        // The search service (on the port the app ships with) holds another book of the author in the reader's library, in no series either.
        val search = SearchServer().start().apply { addDocuments(SearchServer.BOOKS_ENGINE, """[{"id": "t-2", "title": "Other Tale", "isbn": "9788700000012", "material_type": "ebook", "author": ["Ada Writer"], "organizations": ["org1"]}]""") }
        val page = openBookPage("bookpage-job@example.com", isbn,
            mapOf("isbn" to isbn, "title" to "The Long Loan", "author" to listOf("Ada Writer"), "material_type" to "ebook", "description" to "A tale."))

        // The loan button appears only once the page's data has loaded, so the assertions that
        // follow must wait for it.
        waitForTag("elriDexLoanButton")
        compose.onNodeWithTag("elriDexLoanButton").assertIsEnabled()
        compose.onNodeWithText(activity.getString(R.string.read)).assertExists()
        compose.onNodeWithText("The Long Loan").assertExists()
        compose.onNodeWithText("Ada Writer").assertExists()
        // The author's other book is listed (after the series search); the book in no series lists no series.
        waitForText(activity.getString(R.string.more_by_author))
        // "Show all" opens the book graph's shelf route (the author's books, from the search service); back returns to the book.
        compose.onNodeWithText(activity.getString(R.string.show_all)).performScrollTo().performClick()
        idle()
        // No loan button left in the tree shows the book page has been replaced by the shelf route
        // rather than overlaid.
        assertEquals(0, compose.onAllNodesWithTag("elriDexLoanButton").fetchSemanticsNodes().size)
        waitForText("Other Tale")
        activity.onBackPressedDispatcher.onBackPressed()
        // The server is stopped only after the book is back, because the shelf's search needed it
        // until then.
        waitForTag("elriDexLoanButton"); search.stop()
        // The seeded book has no series field, so the series section must not appear.
        assertEquals(0, compose.onAllNodesWithText(activity.getString(R.string.more_in_series)).fetchSemanticsNodes().size)
        compose.onNodeWithTag("elriDexLoanButton").performClick()
        // The loan's success dialog, then the loan's read button in place of the loan button.
        waitForText(activity.getString(R.string.loan_success_title))
        waitForTag("elriDexReadListenButton")
        // The loan button being gone confirms the read button took its place rather than showing
        // beside it.
        assertEquals(0, compose.onAllNodesWithTag("elriDexLoanButton").fetchSemanticsNodes().size)

        // Exactly one active loan for this user, naming this isbn, proves that a single click
        // wrote a single loan.
        val loans = done(db.collection("shared/application_data/loans").whereEqualTo("uid", uid).whereEqualTo("active", true).get()).documents
        assertEquals(listOf(isbn), loans.map { it.getString("material_id") })
        // The user's loan of the book, as the app's loan repository reads it.
        val observer = page.viewModel.loanRepository.observeLoan(isbn).test()
        assertTrue(awaitUntil { observer.values().isNotEmpty() })
        assertEquals(isbn, observer.values().single().value?.materialId)
    }

    @Test
    fun aBookWhoseOnlyCopyIsOutOffersAReservationThatIsKept() {
        val isbn = "9788700000028"
        openBookPage("bookpage-reserve-job@example.com", isbn,
            mapOf("isbn" to isbn, "title" to "The Only Copy", "material_type" to "ebook", "copies" to 1L)) {
            // Another reader holds the one copy.
            done(db.collection("shared/application_data/loans").add(mapOf("uid" to "another-reader", "material_id" to isbn, "active" to true)))
        }

        waitForText(activity.getString(R.string.reserve))
        // The loan button must be absent while the reservation is offered, not merely disabled.
        assertEquals(0, compose.onAllNodesWithTag("elriDexLoanButton").fetchSemanticsNodes().size)
        compose.onNodeWithText(activity.getString(R.string.reserve)).performClick()
        waitForText(activity.getString(R.string.reserved))

        val reservations = done(db.collection("shared/application_data/reservations").whereEqualTo("uid", uid).get()).documents
        // Reservations and wishes share one collection and differ only by type; here the type must
        // be reservation and no loan may exist.
        assertEquals(listOf(isbn to "reservation"), reservations.map { it.getString("material_id") to it.getString("type") })
        assertEquals(0, done(db.collection("shared/application_data/loans").whereEqualTo("uid", uid).get()).size())

        // The reservation's button cancels it.
        compose.onNodeWithText(activity.getString(R.string.reserved)).performClick()
        waitForText(activity.getString(R.string.reserve))
        // Cancelling removes the reservation document rather than flagging it, so the query finds
        // none.
        assertEquals(0, done(db.collection("shared/application_data/reservations").whereEqualTo("uid", uid).get()).size())
    }

    @Test
    fun anEbookOnLoanIsReadyToOpenWhereTheUserLeftIt() {
        val isbn = "9788700000103"
        val page = openBookPage("bookpage-resume-job@example.com", isbn, mapOf("isbn" to isbn, "title" to "Where I Was", "material_type" to "ebook")) {
            done(db.collection("shared/application_data/loans").add(mapOf("uid" to uid, "material_id" to isbn, "isbn" to isbn,
                "title" to "Where I Was", "material_type" to "ebook", "active" to true, "license" to mapOf("id" to "l1"))))
            // The progress document lives under the user, keyed by isbn; the page reads its cfi as
            // the place to open the book.
            done(user().collection("book_progress").document(isbn).set(mapOf("material_id" to isbn, "cfi" to "epubcfi(/6/8!/4/2)", "progress" to 0.4)))
        }

        waitForTag("elriDexReadListenButton")
        // The place the read button hands the reader (OpenLoanCoroutine's "location").
        assertTrue(awaitUntil { page.viewModel.ebookProgressState.value?.cfi == "epubcfi(/6/8!/4/2)" })
    }

    @Test
    fun aWishedBookOffersToRemoveTheWishNotAReservation() {
        val isbn = "9788700000097"
        // available false makes the page offer a wish instead of a reservation.
        openBookPage("bookpage-wish-job@example.com", isbn,
            mapOf("isbn" to isbn, "title" to "Out Of Print", "material_type" to "ebook", "available" to false))

        waitForText(activity.getString(R.string.add_to_wishlist))
        compose.onNodeWithText(activity.getString(R.string.add_to_wishlist)).performClick()
        waitForText(activity.getString(R.string.remove_wish))
        // The wish must not be shown as a reservation, although it is stored in the same
        // collection.
        assertEquals(0, compose.onAllNodesWithText(activity.getString(R.string.reserved)).fetchSemanticsNodes().size)
        val wishes = done(db.collection("shared/application_data/reservations").whereEqualTo("uid", uid).get()).documents
        // One document, of type wish, for this isbn.
        assertEquals(listOf(isbn to "wish"), wishes.map { it.getString("material_id") to it.getString("type") })
    }

    @Test
    fun aReaderAtTheLibrarysLoanLimitIsOfferedNoLoanOrReservation() {
        // Worked case: the library's ebook limit is 1 and the reader already has 1 active ebook
        // loan (a different isbn), so 1 of 1 is used.
        val isbn = "9788700000059"
        openBookPage("bookpage-limit-job@example.com", isbn,
            mapOf("isbn" to isbn, "title" to "One Too Many", "material_type" to "ebook")) {
            // The library lends one e-book at a time, and the reader has one.
            done(db.document("shared/application_data/organizations/org1").update("max_concurrent_user_loans", mapOf("ebook" to 1L)))
            done(db.collection("shared/application_data/loans").add(mapOf("uid" to uid, "material_id" to "9788700000066", "material_type" to "ebook", "active" to true)))
        }

        // The loan button shows, disabled.
        waitForTag("elriDexLoanButton")
        // At the limit neither a reservation nor a wish is offered, so neither text may appear at
        // all.
        for (offer in listOf(R.string.reserve, R.string.add_to_wishlist)) {
            assertEquals(0, compose.onAllNodesWithText(activity.getString(offer)).fetchSemanticsNodes().size)
        }
        // The loan button is still shown but cannot be pressed.
        compose.onNodeWithTag("elriDexLoanButton").assertIsNotEnabled()
    }

    /** At the limit, a book whose only copy is out is still offered for reservation, disabled (ElriDexScreen's Reservable branch reads the quotaReject). */
    @Test
    fun aReaderAtTheLoanLimitSeesTheReservationOfATakenBookDisabled() {
        val isbn = "9788700000110"
        openBookPage("bookpage-limit-reserve-job@example.com", isbn,
            mapOf("isbn" to isbn, "title" to "Taken Too", "material_type" to "ebook", "copies" to 1L)) {
            // The same 1-of-1 limit as the test above, plus another reader's loan of this book's
            // only copy, so the Reservable branch applies while the quota is used up.
            done(db.document("shared/application_data/organizations/org1").update("max_concurrent_user_loans", mapOf("ebook" to 1L)))
            done(db.collection("shared/application_data/loans").add(mapOf("uid" to uid, "material_id" to "9788700000066", "material_type" to "ebook", "active" to true)))
            done(db.collection("shared/application_data/loans").add(mapOf("uid" to "another-reader", "material_id" to isbn, "active" to true)))
        }

        waitForText(activity.getString(R.string.reserve))
        // Unlike the free book at the limit, here the offer stays visible but disabled.
        compose.onNodeWithText(activity.getString(R.string.reserve)).assertIsNotEnabled()
    }

    @Test
    fun aReaderWithNoLibraryIsSentFromTheBookToTheLibraryCardForm() {
        val isbn = "9788700000073"
        openBookPage("bookpage-nocard-job@example.com", isbn, mapOf("isbn" to isbn, "title" to "Card Needed", "material_type" to "ebook")) {
            // Replacing the user document also drops selected_organization, so the reader is left
            // with no library at all.
            done(user().set(mapOf("organizations" to emptyList<String>())))
        }

        // No library takes the reader's card: the page offers to add one, which opens settings at the card form.
        waitForText(activity.getString(R.string.add_library_card))
        compose.onNodeWithText(activity.getString(R.string.add_library_card)).performScrollTo().performClick()
        // The add-card button leaves the book page for settings; continue_label showing confirms
        // the card form itself opened.
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.settings })
        waitForText(activity.getString(R.string.continue_label))
    }

    @Test
    fun aBookTheUserHasOnLoanOffersOnlyToReadItAndOpensItsPlayer() {
        val isbn = "9788700000035"
        openBookPage("bookpage-onloan-job@example.com", isbn,
            mapOf("isbn" to isbn, "title" to "Heard Before", "material_type" to "audiobook")) {
            // An active audiobook loan with a license and an end date 14 days ahead makes the page
            // treat the book as already on loan to this reader.
            done(db.collection("shared/application_data/loans").add(mapOf("uid" to uid, "material_id" to isbn, "isbn" to isbn,
                "title" to "Heard Before", "material_type" to "audiobook", "active" to true, "license" to mapOf("id" to "l1"),
                "end" to com.google.firebase.Timestamp(org.joda.time.DateTime().plusDays(14).toDate()))))
        }

        waitForTag("elriDexReadListenButton")
        // An audiobook's read button reads listen; the loan button must be gone.
        compose.onNodeWithText(activity.getString(R.string.listen)).assertExists()
        assertEquals(0, compose.onAllNodesWithTag("elriDexLoanButton").fetchSemanticsNodes().size)
        compose.onNodeWithText(activity.getString(R.string.expires)).assertExists() // its end date
        // Reading it opens the loan in its player.
        compose.onNodeWithTag("elriDexReadListenButton").performClick()
        // The loan's player for an audiobook is the audiobook fragment.
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.audiobook_fragment })
    }

    /** The search from a book page: the book's genre in its metadata, tapped, opens the search with it. */
    @Test
    fun theBooksGenreTappedOpensTheSearchWithIt() {
        val isbn = "9788700000110"
        openBookPage("bookpage-genre-job@example.com", isbn,
            mapOf("isbn" to isbn, "title" to "Small Steps", "material_type" to "ebook", "genre" to listOf("Fairy tales"), "target_ages" to listOf(6L, 12L)))

        waitForText("Fairy tales")
        // target_ages 6 and 12 are shown as the range 6-12.
        waitForText("6-12") // the metadata's target age range
        compose.onNodeWithText("Fairy tales").performScrollTo().performClick()
        idle()
        assertEquals(R.id.search_library_fragment, activity.navController().currentDestination?.id)
        val item = activity.navController().currentBackStackEntry?.arguments?.getParcelable<AutoCompleteSearchBook>("autocompleteItem")
        // The search receives the tapped text together with the Genre field, not as free text.
        assertEquals("Fairy tales" to SearchField.Genre, item?.text to item?.type)
    }

    /** The page's my-list button puts the book on the user's list, then opens its list entry. */
    @Test
    fun theMyListButtonListsTheBookThenOpensItsEntry() {
        val isbn = "9788700000127"
        openBookPage("bookpage-mylist-job@example.com", isbn, mapOf("isbn" to isbn, "title" to "Keep This", "material_type" to "ebook"))

        waitForText("Keep This")
        compose.onNodeWithTag("elriDexMyListButton").performClick()
        // The list entry is keyed by isbn under the user and copies the book's title.
        assertTrue(awaitUntil { done(user().collection("my_list").document(isbn).get()).exists() })
        assertEquals("Keep This", done(user().collection("my_list").document(isbn).get()).getString("title"))
        // Listed, the button hands the entry on.
        assertTrue(awaitUntil {
            // The looper is advanced inside the polled block so the button's listed state can
            // recompose between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            compose.onAllNodesWithContentDescription(activity.getString(R.string.on_my_list)).fetchSemanticsNodes().isNotEmpty()
        })
        // A second click on the now-listed button navigates to the list instead of adding the book
        // again.
        compose.onNodeWithTag("elriDexMyListButton").performClick()
        idle()
        assertEquals(R.id.myListFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun aBookLinkOpenedSignedOutOpensWhenTheAppComesBackSignedIn() {
        // The controller is kept so the test can pause and resume the activity further on.
        val controller = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup()
        activity = controller.get()
        activity.setCountry(Country.No)
        idle()
        val isbn = "9788700000042"
        // Nobody is signed in when the link comes.
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        // Signed out after the start, so the link below is held rather than opened.
        auth.signOut()
        idle()
        db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        done(db.document("shared/material/isbns/$isbn").set(mapOf("isbn" to isbn, "title" to "Linked Book", "material_type" to "ebook")))
        val link = Uri.parse("https://library.example/?elriDex=$isbn")

        activity.handleDeepLink(link)
        idle()
        // A held link must not open the book while nobody is signed in.
        assertNotEquals(R.id.about_book_destination, activity.navController().currentDestination?.id)
        // A sign-in while the app is in front opens the held link.
        auth.newUser("bookpage-link-front-job@example.com")
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.about_book_destination })
        // Goes back home so the second round starts away from the book page.
        activity.navigateHome(); idle()

        // Held again while signed out; the sign-in happens while another screen is in front, and back in front the link opens.
        auth.signOut()
        idle()
        activity.handleDeepLink(link)
        idle()
        // Paused before the sign-in, so the sign-in happens while the activity is not in front;
        // the resume must then open the held link.
        controller.pause()
        auth.newUser("bookpage-link-job@example.com")
        controller.resume()
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.about_book_destination })
        // The title showing confirms the page loaded the linked book, not just the destination.
        waitForText("Linked Book")
    }

    @Test
    fun aBookLinkWithMoreParametersOpensTheLinkedBook() {
        activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.No)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("bookpage-link-params-job@example.com")
        activity.navigateHome(); idle()
        val isbn = "9788700000059"
        db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        done(db.document("shared/material/isbns/$isbn").set(mapOf("isbn" to isbn, "title" to "Shared Book", "material_type" to "ebook")))

        // An extra query parameter must not stop the isbn from being read out of the link.
        activity.handleDeepLink(Uri.parse("https://library.example/?elriDex=$isbn&utm_source=newsletter"))
        idle()
        // The book page's back stack entry must carry exactly the linked isbn.
        assertEquals(isbn, activity.navController().currentBackStackEntry?.arguments?.getString("isbn"))
        waitForText("Shared Book")
    }

    @Test
    fun aBookLinkHeldSignedOutStaysHeldWhenTheAppComesBackStillSignedOut() {
        val controller = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup()
        activity = controller.get()
        activity.setCountry(Country.No)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).signOut()
        idle()
        activity.handleDeepLink(Uri.parse("https://library.example/?elriDex=9788700000066"))
        idle()
        // Pause and resume while still signed out; the held link must stay held.
        controller.pause()
        controller.resume()
        idle()
        assertNotEquals(R.id.about_book_destination, activity.navController().currentDestination?.id)
    }

    @Test
    fun aMaterialLinkWithoutAnIsbnLeavesTheAppWhereItIs() {
        // No sign-in and no country set here: the check is only that the destination stays
        // unchanged.
        activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        idle()
        val before = activity.navController().currentDestination?.id
        // This link carries no isbn parameter, only a path.
        activity.handleDeepLink(Uri.parse("https://library.example/material/abc123"))
        idle()
        assertEquals(before, activity.navController().currentDestination?.id)
    }
}
