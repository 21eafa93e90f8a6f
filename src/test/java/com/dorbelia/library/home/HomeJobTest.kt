package com.dorbelia.library.home

import com.google.firebase.firestore.SetOptions
import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import android.app.DownloadManager
import android.content.ComponentName
import android.os.Environment
import com.dorbelia.library.about_book.FullCursorDownloads
import org.robolectric.shadows.ShadowStatFs
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.dorbelia.core.models.ReservationType
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.dorbelia.library.audio_book.AudioPlayerService
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import org.joda.time.format.DateTimeFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testsupport.Uncaught
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.time.Duration
import java.util.Date

/** Home lists a signed-in user's loans and reservation; cancel, and on the loans route renew and return, change them. */
// A tall screen: the three sections fit above the bottom bar.
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
        private const val DAY = 24L * 3600 * 1000
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.Dk)

    /** Moves the app's clock a frame at a time (and real time, for the stand-ins' threads) until [condition] holds. */
    private fun settle(condition: () -> Boolean): Boolean {
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); if (condition()) return true; Thread.sleep(5) }
        return false
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The clickable row of a list that shows [text]. */
    private fun rowOf(text: String) = compose.onNode(hasClickAction() and hasText(text) and hasAnyChild(hasClickAction()))

    /** Taps the one clickable node that shows [text] (a title or a button of home's lists). */
    private fun tap(text: String) = compose.onNode(hasClickAction() and hasText(text)).performSemanticsAction(SemanticsActions.OnClick)

    /** MainActivity with the country chosen: the login is shown, no one signed in yet. */
    private fun start(): MainActivity {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        assertEquals(R.id.loginFragment, activity.navController().currentDestination?.id)
        return activity
    }

    /** Two e-book loans of [uid] due in a week (library lib-1 lends for 14 days), a reservation and a book on their list; the loans' due time. */
    private fun seed(app: DocumentReference, uid: String): Long {
        done(app.collection("organizations").document("lib-1").set(mapOf("loan_period_days" to 14L)))
        val now = Timestamp.now()
        val due = Timestamp(Date(now.toDate().time + 7 * DAY))
        for ((isbn, title) in listOf("9788702000001" to "First Loan", "9788702000002" to "Second Loan")) {
            done(app.collection("loans").document("$uid-$isbn").set(mapOf(
                "uid" to uid, "material_id" to isbn, "isbn" to isbn, "title" to title, "material_type" to "ebook",
                "start" to now, "end" to due, "last_opened_at" to now, "active" to true, "org_id" to "lib-1",
                "loan_request_type" to "loanable", "license" to mapOf("id" to "lic-$isbn", "type" to "free"))))
        }
        done(app.collection("reservations").document("$uid-res").set(mapOf(
            "uid" to uid, "material_id" to "9788702000003", "timestamp" to now, "loan_date" to due,
            "type" to "reservation", "material_type" to "ebook")))
        done(app.collection("users").document(uid).collection("my_list").document("9788702000005").set(mapOf(
            "isbn" to "9788702000005", "title" to "Listed Book", "added" to now, "material_type" to "ebook")))
        return due.toDate().time
    }

    private fun applicationData(activity: MainActivity) =
        FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data")

    @Test
    fun homeListsLoansAndReservationAndRenewReturnCancelChangeThem() {
        val activity = start()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-job@example.com")
        val app = applicationData(activity)
        val dueAt = seed(app, uid)

        // Signed in, the app shows home again (as after a sign-in: LoginFragment's way back).
        activity.navigateTo(R.id.home, null)
        assertTrue(settle { shown("First Loan") && shown("Second Loan") && shown(ReservationType.Reservation.name) && shown("Listed Book") })
        // The loans are the cards of the first commit's reading-now row.
        assertEquals(2, compose.onAllNodes(hasAnyAncestor(hasTestTag("readingNowBooks")) and (hasText("First Loan") or hasText("Second Loan")) and hasClickAction())
            .fetchSemanticsNodes().size)

        // Cancel the reservation (its button on home): it leaves the list and the reservations.
        tap(activity.getString(R.string.cancel))
        assertTrue(settle { !shown(ReservationType.Reservation.name) })
        assertFalse(done(app.collection("reservations").document("$uid-res").get()).exists())

        // The bookshelf's "show all" (the first section's) opens the loans route: each loan with its due date.
        compose.onAllNodes(hasText(activity.getString(R.string.show_all)) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        val dueText = DateTimeFormat.mediumDate().print(dueAt)
        assertTrue(settle { compose.onAllNodesWithText(dueText).fetchSemanticsNodes().size == 2 })
        // Its header (the first commit's SettingsContentLambda, kind 1) shows the route's title.
        assertTrue(compose.onAllNodes(hasTestTag("headerHeaderTitle") and hasText(activity.getString(R.string.home_loans_title))).fetchSemanticsNodes().isNotEmpty())

        // Renew the first loan (the icon button of its row): its due date moves on by the library's 14 days.
        rowOf("First Loan").onChildren().filterToOne(hasClickAction() and hasText(activity.getString(R.string.return_book)).not())
            .performSemanticsAction(SemanticsActions.OnClick)
        val renewed = DateTimeFormat.mediumDate().print(dueAt + 14 * DAY)
        assertTrue(settle { shown(renewed) })
        assertEquals(dueAt + 14 * DAY, done(app.collection("loans").document("$uid-9788702000001").get()).getTimestamp("end")!!.toDate().time)

        // Return the second loan and confirm: it leaves the list and its loan ends.
        rowOf("Second Loan").onChildren().filterToOne(hasText(activity.getString(R.string.return_book))).performSemanticsAction(SemanticsActions.OnClick)
        val confirm = hasText(activity.getString(R.string.remove_confirm_return)) and hasAnyAncestor(isDialog())
        assertTrue(settle { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() })
        compose.onNode(confirm).performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(settle { !shown("Second Loan") })
        assertEquals(false, done(app.collection("loans").document("$uid-9788702000002").get()).getBoolean("active"))
        assertTrue(shown("First Loan"))
    }

    /** Home, under the login sheet's login before the sign-in, lists the user's loans, reservation and list once they are in; a listed book opens its page. */
    @Test
    fun signingInOverHomeBringsTheUsersLoansReservationAndList() {
        val activity = start()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-signin-job@example.com")
        activity.navigateHome() // LoginFragment's way back once signed in
        assertTrue(settle { shown(activity.getString(R.string.my_bookshelf)) })
        assertNull(activity.actionBar) // no window title bar lies over the first section
        seed(applicationData(activity), uid)
        assertTrue(settle { shown("First Loan") && shown("Second Loan") && shown(ReservationType.Reservation.name) && shown("Listed Book") })

        // A book tapped in home's my-list section opens its page.
        tap("Listed Book")
        assertTrue(settle { activity.navController().currentDestination?.id == R.id.about_book_destination })
    }

    /** A wish's button borrows the book when it can be borrowed now (LoanViewModel.requestLoan): the wish becomes a loan. */
    @Test
    fun aWishThatCanBeBorrowedBecomesALoan() {
        val activity = start()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-wish-job@example.com")
        val app = applicationData(activity)
        done(app.collection("users").document(uid).set(mapOf("organizations" to listOf("lib-w")), SetOptions.merge()))
        done(app.collection("organizations").document("lib-w").set(mapOf("loan_period_days" to 14L)))
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/material/isbns/9788702000009")
            .set(mapOf("material_type" to "ebook", "title" to "Wished Book")))
        done(app.collection("reservations").document("$uid-wish").set(mapOf(
            "uid" to uid, "material_id" to "9788702000009", "timestamp" to Timestamp.now(), "loan_date" to Timestamp.now(), "type" to "wish", "material_type" to "ebook")))
        activity.navigateTo(R.id.home, null)
        assertTrue(settle { shown(ReservationType.Wish.name) })

        tap(activity.getString(R.string.cancel))
        assertTrue(settle { shown("Wished Book") && !shown(ReservationType.Wish.name) })
        assertFalse(done(app.collection("reservations").document("$uid-wish").get()).exists())
    }

    /** Tapping an audiobook loan on home opens it in the player (the loan's MaterialClickHandler, then CheckoutOpener). */
    @Test
    fun tappingAnAudiobookLoanOpensThePlayer() {
        val activity = start()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-tap-job@example.com")
        val app = applicationData(activity)
        val isbn = "9788733333331"
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/material/isbns/$isbn")
            .set(mapOf("title" to "Night Ferry", "material_type" to "audiobook", "playlist_url" to "http://127.0.0.1:1/$isbn/playlist.m3u8")))
        val now = Timestamp.now()
        done(app.collection("loans").document("$uid-$isbn").set(mapOf(
            "uid" to uid, "material_id" to isbn, "title" to "Night Ferry", "material_type" to "audiobook", "start" to now,
            "end" to Timestamp(Date(now.toDate().time + 7 * DAY)), "last_opened_at" to now, "active" to true,
            "loan_request_type" to "loanable", "license" to mapOf("id" to "x", "type" to "publizon"))))
        // The user's device list (the player stops without it); Robolectric binds no service.
        done(app.collection("devices").document(uid).set(mapOf("devices" to emptyList<Any>())))
        shadowOf(activity.application).declareComponentUnbindable(ComponentName(activity.application, AudioPlayerService::class.java))
        activity.navigateTo(R.id.home, null)
        assertTrue(settle { shown("Night Ferry") })

        tap("Night Ferry")
        assertTrue(settle { activity.navController().currentDestination?.id == R.id.audiobook_fragment })
    }

    /** A tapped e-book loan whose book can't be fetched before its download shows the home's error popup. */
    @Test
    fun aLoanWhoseBookCantBeFetchedShowsTheErrorPopup() {
        val activity = start()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-error-job@example.com")
        val now = Timestamp.now()
        // No shared/material document for the loan's ISBN: the fetch fails.
        done(applicationData(activity).collection("loans").document("$uid-9788744444441").set(mapOf(
            "uid" to uid, "material_id" to "9788744444441", "title" to "Lost Atlas", "material_type" to "ebook", "start" to now,
            "end" to Timestamp(Date(now.toDate().time + 7 * DAY)), "last_opened_at" to now, "active" to true,
            "loan_request_type" to "loanable", "license" to mapOf("id" to "x", "type" to "free"))))
        activity.navigateTo(R.id.home, null)
        assertTrue(settle { shown("Lost Atlas") })

        tap("Lost Atlas")
        assertTrue(settle { shown(activity.getString(R.string.error_title)) })
    }

    /** The my-list route (the first commit's MyListScreenContent): a book leaves the list after the remove dialog, a tapped book opens its page. */
    @Test
    fun theMyListRouteRemovesAfterItsDialogAndOpensATappedBook() {
        val activity = start()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-mylist-route@example.com")
        val list = applicationData(activity).collection("users").document(uid).collection("my_list")
        for ((isbn, title) in listOf("9788702000021" to "Kept Book", "9788702000022" to "Dropped Book")) {
            done(list.document(isbn).set(mapOf("material_id" to isbn, "title" to title, "added" to Timestamp.now(), "material_type" to "ebook")))
        }

        activity.navigateTo(R.id.route_fragment, bundleOf("route" to "home/my_list"))
        assertTrue(settle { shown("Kept Book") && shown("Dropped Book") })

        // The row's remove button asks first; confirming takes the book off the list.
        rowOf("Dropped Book").onChildren().filterToOne(hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        val confirm = hasText(activity.getString(R.string.remove_from_my_list)) and hasAnyAncestor(isDialog())
        assertTrue(settle { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() })
        compose.onNode(confirm).performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(settle { !shown("Dropped Book") })
        assertFalse(done(list.document("9788702000022").get()).exists())

        // A tapped book opens its page.
        rowOf("Kept Book").performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(settle { activity.navController().currentDestination?.id == R.id.about_book_destination })
    }

    /** The reservations route, opened again from home, lists a reservation made since its first visit. */
    @Test
    fun theReservationsRouteShowsAReservationMadeSinceItsLastVisit() {
        val activity = start()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-reservations-route@example.com")
        val reservations = applicationData(activity).collection("reservations")
        fun reserve(isbn: String) = done(reservations.document("$uid-$isbn").set(mapOf("uid" to uid, "material_id" to isbn,
            "timestamp" to Timestamp.now(), "loan_date" to Timestamp.now(), "type" to "reservation", "material_type" to "ebook")))
        fun listed() = compose.onAllNodes(hasAnyAncestor(hasTestTag("reservationsList")) and hasText(ReservationType.Reservation.name))
            .fetchSemanticsNodes().size
        reserve("9788702000041")
        activity.navigateTo(R.id.home, null)
        assertTrue(settle { shown(ReservationType.Reservation.name) })
        compose.onAllNodes(hasText(activity.getString(R.string.show_all)) and hasClickAction())[1].performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(settle { listed() == 1 })

        activity.onBackPressedDispatcher.onBackPressed()
        reserve("9788702000042")
        assertTrue(settle { compose.onAllNodesWithText(ReservationType.Reservation.name).fetchSemanticsNodes().size == 2 })
        compose.onAllNodes(hasText(activity.getString(R.string.show_all)) and hasClickAction())[1].performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(settle { listed() == 2 })
    }

    /** On the reservations route, a row's cancel button (CoroutineActionLambda case 0) cancels the reservation. */
    @Test
    fun theReservationsRouteCancelsAReservation() {
        val activity = start()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-route-cancel@example.com")
        val doc = applicationData(activity).collection("reservations").document("$uid-r")
        done(doc.set(mapOf("uid" to uid, "material_id" to "9788702000043", "timestamp" to Timestamp.now(),
            "loan_date" to Timestamp.now(), "type" to "reservation", "material_type" to "ebook")))
        activity.navigateTo(R.id.home, null)
        assertTrue(settle { shown(ReservationType.Reservation.name) })
        compose.onAllNodes(hasText(activity.getString(R.string.show_all)) and hasClickAction())[1].performSemanticsAction(SemanticsActions.OnClick)
        val cancel = hasAnyAncestor(hasTestTag("reservationsList")) and hasText(activity.getString(R.string.cancel))
        assertTrue(settle { compose.onAllNodes(cancel).fetchSemanticsNodes().size == 1 })
        compose.onNode(cancel).performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(settle { compose.onAllNodes(cancel).fetchSemanticsNodes().isEmpty() })
        assertFalse(done(doc.get()).exists())
    }

    /** A tapped e-book loan on the loans route is downloaded for reading offline (its MaterialClickHandler: fetched, then queued with the system's downloads). */
    @Test
    @Config(shadows = [FullCursorDownloads::class])
    fun aLoanTappedOnTheLoansRouteIsDownloaded() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Free space on the device (Robolectric's file systems report none).
        ShadowStatFs.registerStats(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!, 100_000, 50_000, 50_000)
        val activity = start()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-loans-download@example.com")
        val app = applicationData(activity)
        val isbn = "9788702000031"
        done(app.collection("organizations").document("org1").set(mapOf("name" to "Town Library")))
        done(app.collection("users").document(uid).set(mapOf("organizations" to listOf("org1"), "selected_organization" to "org1"), SetOptions.merge()))
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/material/isbns/$isbn").set(mapOf(
            "isbn" to isbn, "title" to "Tide Tables", "material_type" to "ebook", "file_url" to "https://files.example.com/tide.epub", "file_key" to "00112233445566778899aabbccddeeff")))
        val now = Timestamp.now()
        done(app.collection("loans").document("$uid-$isbn").set(mapOf(
            "uid" to uid, "material_id" to isbn, "isbn" to isbn, "title" to "Tide Tables", "material_type" to "ebook", "start" to now,
            "end" to Timestamp(Date(now.toDate().time + 7 * DAY)), "last_opened_at" to now, "active" to true,
            "loan_request_type" to "loanable", "license" to mapOf("id" to "l1", "type" to "free"))))
        activity.navigateTo(R.id.home, null)
        assertTrue(settle { shown("Tide Tables") })
        compose.onAllNodes(hasText(activity.getString(R.string.show_all)) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(settle { compose.onAllNodes(hasTestTag("loansList")).fetchSemanticsNodes().isNotEmpty() && shown("Tide Tables") })

        rowOf("Tide Tables").performSemanticsAction(SemanticsActions.OnClick)
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        assertTrue(settle { downloads.requestCount == 1 })
        assertEquals("https://files.example.com/tide.epub", shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
