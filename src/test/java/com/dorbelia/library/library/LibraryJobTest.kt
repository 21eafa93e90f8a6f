package com.dorbelia.library.library

import com.google.firebase.firestore.SetOptions
import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.auth.FirestorePaths
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import org.joda.time.DateTime
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.mlkit.vision.text.internal.TextRegistrar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import searchservice.SearchServer
import testsupport.Uncaught
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.time.Duration

/** The library tab shows the genre shelves of the Firestore replacement (the first commit's genre row), each opening its page with the books its search (a JSON query, as the shelf documents hold it) finds. */
@RunWith(RobolectricTestRunner::class)
class LibraryJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.Dk)

    @get:Rule val compose = createEmptyComposeRule()
    private val server = SearchServer().start()

    @After
    fun tearDown() { server.stop(); Uncaught.check() }

    /** Moves the app's clock frame by frame (and real time, for the HTTP answer) until [text] shows (or, not [shown], is gone); whether it came. */
    private fun awaitText(text: String, shown: Boolean = true): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() == shown) return true
            Thread.sleep(10)
        }
        return false
    }

    @Test
    fun theLibraryTabShowsAGenreShelfWithItsBooks() {
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-dragon-1", "title": "Dragon Tales", "isbn": "9788700000101", "material_type": "ebook", "genre": "Fantasy", "age_markers": [10]},
            {"id": "s-sea-1", "title": "Sea Stories", "isbn": "9788700000103", "material_type": "ebook", "genre": "Adventure", "age_markers": [10]},
            {"id": "s-baby-1", "title": "Baby Dragon", "isbn": "9788700000105", "material_type": "ebook", "genre": "Fantasy", "age_markers": [3]},
            {"id": "s-paper-1", "title": "Paper Dragons", "isbn": "9788700000107", "material_type": "paper_book", "genre": "Fantasy", "age_markers": [10]}]""")
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        val paths = FirestorePaths(activity.projects)
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("library-job@example.com")
        done(paths.userDocument(uid).set(mapOf("birth_date" to DateTime().minusYears(10).toString("yyyy-MM-dd")), SetOptions.merge()))
        val data = paths.applicationDataDocument
        done(data.collection("genre_shelves").document("dragons").set(mapOf(
            "translation_key" to "genre.dragons", "order" to 1L, "app_search_query" to """{"query": "", "filters": {"all": [{"genre": ["Fantasy"]}]}}""", "fallback_title" to "Dragons")))
        done(data.collection("bookshelves").document("genre_shelves_orders").set(mapOf("default" to listOf("dragons"))))

        activity.navigateTo(R.id.LibraryFragment, null)
        idle()
        assertEquals(R.id.LibraryFragment, activity.navController().currentDestination?.id)
        // The genre row's tile (the library page names no book: the catalog's books show as covers).
        assertTrue("genre tile", awaitText("Dragons"))
        assertEquals(0, compose.onAllNodesWithText("Dragon Tales").fetchSemanticsNodes().size)
        // Each catalog e-book of her age has a tappable cover (it opens the book's page).
        val cover = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        repeat(400) { if (compose.onAllNodes(cover).fetchSemanticsNodes().size < 2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); Thread.sleep(10) } }
        assertEquals(2, compose.onAllNodes(cover).fetchSemanticsNodes().size)

        // The tile opens its genre page, with the books its query finds.
        compose.onAllNodesWithText("Dragons")[0].performClick()
        idle()
        assertTrue("genre page's books", awaitText("Dragon Tales"))
        // Another genre's book, a paper book (the library shows e-books and audiobooks) and one outside the age ranges of her age (10, the age span 2) stay off the page.
        assertEquals(0, compose.onAllNodesWithText("Sea Stories").fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText("Baby Dragon").fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText("Paper Dragons").fetchSemanticsNodes().size)
        // A book tapped there opens its book page by its isbn.
        MlKitContext.initializeIfNeeded(activity, listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar(), TextRegistrar()))
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/material/isbns/9788700000101")
            .set(mapOf("isbn" to "9788700000101", "title" to "Dragon Tales", "material_type" to "ebook")))
        compose.onAllNodesWithText("Dragon Tales")[0].performClick()
        idle()
        assertEquals(R.id.about_book_destination, activity.navController().currentDestination?.id)
        assertEquals("9788700000101", activity.navController().currentBackStackEntry?.arguments?.getString("isbn"))

        // After a country change the genre row is the new country's: its genre shelves in its own order list (bookshelves/genre_shelves_orders).
        activity.setCountry(Country.No)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("library-no-job@example.com")
        val norway = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data")
        done(norway.collection("genre_shelves").document("trolls").set(mapOf(
            "translation_key" to "genre.trolls", "order" to 1L, "app_search_query" to """{"query": ""}""", "fallback_title" to "Trolls")))
        done(norway.collection("bookshelves").document("genre_shelves_orders").set(mapOf("default" to listOf("trolls"))))
        activity.navigateTo(R.id.LibraryFragment, null)
        idle()
        assertTrue("the new country's genre tile", awaitText("Trolls"))
    }

    /** The reader's organization's curation for their age names a theme shelf: its theme card shows and opens its theme page with the books its search filters find. */
    @Test
    fun theOrganizationsThemeShelfShowsTheBooksOfItsFilters() {
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-mystery-1", "title": "Mystery Manor", "isbn": "9788700000109", "material_type": "ebook", "genre": "Mystery"},
            {"id": "s-sea-3", "title": "Sea Stories", "isbn": "9788700000103", "material_type": "ebook", "genre": "Adventure"}]""")
        val (activity, paths) = startWithCuration("library-theme-job@example.com", "theme-org", "theme", "mysteries")
        done(paths.bookshelfDocument("mysteries").set(mapOf("title" to "Mystery Month",
            "preview_materials" to listOf("9788700000109", "9788700000113", "9788700000115").map { mapOf("material_id" to it, "material_type" to "ebook") },
            "background" to mapOf("start" to "#1b3a5c", "end" to "#6a2c70", "angle" to 45L),
            "start" to Timestamp(DateTime().minusDays(5).toDate()), "app_search_filters" to """{"all": [{"genre": ["Mystery"]}]}""")))

        activity.navigateTo(R.id.LibraryFragment, null)
        idle()
        // Its theme card (the first commit's carousel page: its three preview books on the theme's gradient, no text; the
        // theme's title under it) opens the theme page: the first commit's bookshelf grid with the books its filters find.
        val card = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        repeat(400) { if (compose.onAllNodes(card).fetchSemanticsNodes().isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); Thread.sleep(10) } }
        assertEquals(0, compose.onAllNodesWithText("Mystery Manor").fetchSemanticsNodes().size)
        assertTrue("theme title", awaitText("Mystery Month"))
        compose.onAllNodes(card)[0].performClick()
        idle()
        assertTrue("theme page's books", awaitText("Mystery Manor"))
        assertEquals(0, compose.onAllNodesWithText("Sea Stories").fetchSemanticsNodes().size)
    }

    /** A standard shelf shows its preview books' cards; its title opens its shelf page (the first commit's BookshelfRoute) with the books its filters find; a book there opens its page. */
    @Test
    fun aShelfOpensItsShelfPage() {
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-classic-1", "title": "Old Harbour", "isbn": "9788700000111", "material_type": "ebook", "genre": "Classic"},
            {"id": "s-sea-4", "title": "Sea Stories", "isbn": "9788700000103", "material_type": "ebook", "genre": "Adventure"}]""")
        val (activity, paths) = startWithCuration("library-shelf-job@example.com", "shelf-org", "standard", "classics")
        done(paths.bookshelfDocument("classics").set(mapOf("title" to "Classics Corner",
            "preview_materials" to listOf(mapOf("material_id" to "9788700000111", "material_type" to "ebook", "word_count" to 12000L)),
            "start" to Timestamp(DateTime().minusDays(5).toDate()), "app_search_filters" to """{"all": [{"genre": ["Classic"]}]}""")))

        activity.navigateTo(R.id.LibraryFragment, null)
        idle()
        assertTrue("shelf", awaitText("Classics Corner"))
        // The shelf's row (the first commit's ShelfSectionLambda) draws its preview book's card, with its reading time.
        assertTrue("the shelf's preview book", awaitText("hours"))
        assertEquals(0, compose.onAllNodesWithText("Old Harbour").fetchSemanticsNodes().size)
        compose.onAllNodesWithText("Classics Corner")[0].performClick()
        idle()
        assertTrue("shelf page's books", awaitText("Old Harbour"))
        assertEquals(0, compose.onAllNodesWithText("Sea Stories").fetchSemanticsNodes().size)

        MlKitContext.initializeIfNeeded(activity, listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar(), TextRegistrar()))
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/material/isbns/9788700000111")
            .set(mapOf("isbn" to "9788700000111", "title" to "Old Harbour", "material_type" to "ebook")))
        compose.onAllNodesWithText("Old Harbour")[0].performClick()
        idle()
        assertEquals(R.id.about_book_destination, activity.navController().currentDestination?.id)
    }

    /** The series page's way in: a collection shelf of the reader's curation shows its series' posters; a tap opens the series page. */
    @Test
    fun aCollectionShelfsSeriesOpensItsSeriesPage() {
        val (activity, paths) = startWithCuration("library-series-job@example.com", "series-org", "collection", "sagas")
        done(paths.bookshelfDocument("sagas").set(mapOf("title" to "Sagas", "collections" to listOf("dragons"))))
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/material/collections/dragons").set(mapOf("collection_title" to "The Dragon Saga")))

        activity.navigateTo(R.id.LibraryFragment, null)
        idle()
        assertTrue("series poster", awaitText("The Dragon Saga"))
        compose.onAllNodesWithText("The Dragon Saga")[0].performClick()
        idle()
        assertEquals(R.id.libraryCollectionFragment, activity.navController().currentDestination?.id)
        assertEquals("dragons", activity.navController().currentBackStackEntry?.arguments?.getString("materialCollectionId"))
    }

    /** Starts in Denmark with the new user [email], 10 years old, in [org], whose curation for ages 6-12 names the [kind] shelf [shelf]. */
    private fun startWithCuration(email: String, org: String, kind: String, shelf: String): Pair<MainActivity, FirestorePaths> {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        val paths = FirestorePaths(activity.projects)
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser(email)
        done(paths.userDocument(uid).set(mapOf("organizations" to listOf(org), "selected_organization" to org,
            "birth_date" to DateTime().minusYears(10).minusDays(30).toString("yyyy-MM-dd")), SetOptions.merge()))
        done(paths.applicationDataDocument.collection("bookshelves").document("data").collection("org_curations").document(org).set(
            mapOf("library" to mapOf("blocks" to listOf(mapOf("age_range" to mapOf("from" to 6L, "to" to 12L), "shelves" to mapOf(kind to listOf(shelf))))))))
        return activity to paths
    }
}
