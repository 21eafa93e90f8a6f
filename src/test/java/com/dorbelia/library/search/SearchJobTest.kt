/*
 * Drives MainActivity under Robolectric through the search tab against a local SearchServer seeded
 * with JSON book documents, then checks which titles the Compose tree shows. Each test signs a new
 * user into the Danish project and opens the search fragment, either typing a word into the first
 * text field or passing arguments such as an age range or an autocomplete item. awaitText does the
 * waiting: it advances the main looper in 16 ms frames and sleeps real time between them, so the
 * server's answer can reach the screen. Each test instance owns its server, which tearDown stops
 * after the uncaught-exception check. A few tests reach the screen's SearchViewModel through the
 * fragment's viewModelFactory to drive connectivity or read filter state.
 */
package com.dorbelia.library.search

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import org.junit.Before
import android.os.Looper
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.mlkit.vision.text.internal.TextRegistrar
import com.dorbelia.core.models.AutoCompleteSearchBook
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.SearchField
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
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
import testsupport.awaitUntil
import app.auth.FirestorePaths
import com.google.firebase.firestore.SetOptions
import testsupport.done
import testsupport.idle
import testsupport.newUser
import testsupport.online
import ui.MainTab
import java.time.Duration

/** A word typed into the search tab finds the matching books of the search replacement on this machine. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    /**
     * Installs the uncaught-exception hook once for the class, before any activity is built, so
     * each test's tearDown can check what was caught during that test.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    /**
     * Runs before every test, so Denmark is already chosen when each activity starts; the tests
     * then call setCountry with the same country.
     */
    @Before
    fun chosenCountry() = chooseCountryBefore(Country.Dk)

    /**
     * An empty rule hosts no content of its own: it finds the nodes of whichever activity
     * Robolectric builds in the test.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * JUnit makes a new instance for each test, so each test starts its own server, and documents
     * added in one test never reach another.
     */
    private val server = SearchServer().start()

    /**
     * The try/finally stops the server even when Uncaught.check fails the test, so a failing test
     * does not leave its server running.
     */
    @After
    fun tearDown() {
        // The service stops after the screens close, so a book page's searches still under way end as they would.
        try { Uncaught.check() } finally { server.stop() }
    }

    /** Moves the app's clock frame by frame (and real time, for the HTTP answer) until [text] shows (or is [gone]); whether it came. */
    private fun awaitText(text: String, gone: Boolean = false): Boolean {
        // 400 tries of 16 ms frames give the app about 6.4 s of looper time, with at least 4 s of
        // real sleeping, before it gives up.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Comparing with gone flips the wait. With gone false it returns once any node
            // contains text; with gone true it returns once none does. Because substring is true,
            // awaitText("2") also matches "12" or "2 books".
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() != gone) return true
            Thread.sleep(10)
        }
        // Callers wrap the false result in assertTrue with a message that names what was awaited.
        return false
    }

    /** A second of frames, for the route change to end. */
    private fun settle() = repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    @Test
    fun aWordTypedIntoTheSearchTabFindsItsBooks() {
        // Only "Dragon Tales" holds the searched word; "Sea Stories" is the control that must not
        // show.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-dragon-1", "title": "Dragon Tales", "isbn": "9788700000101", "material_type": "ebook"},
            {"id": "s-sea-1", "title": "Sea Stories", "isbn": "9788700000103", "material_type": "ebook"}]""")
        // Marks the network as connected before the activity is built; the later check that no
        // retry button shows relies on this connected start.
        online()
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        // Signs in a fresh user, so the search runs for a signed-in account rather than the login
        // screen.
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("search-job@example.com")

        // Null arguments open a plain search with no age range, author or genre already set.
        activity.navigateTo(R.id.search_library_fragment, null)
        idle()
        // The first node that accepts text is the search field; the IME action on the next line
        // submits what was typed.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("dragon")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        assertTrue("Dragon Tales found", awaitText("Dragon Tales"))
        // Lets further frames pass before counting, so a duplicate title or a late "Sea Stories"
        // row would still be caught.
        settle()
        assertEquals(1, compose.onAllNodesWithText("Dragon Tales").fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText("Sea Stories").fetchSemanticsNodes().size)
        // hasText matches the whole text, case-sensitively, by default. "Dragon Tales" does not
        // match, and the field is excluded, so the one node left reads exactly "dragon".
        assertEquals("the typed word is the results' title", 1, compose.onAllNodes(hasText("dragon") and !hasSetTextAction()).fetchSemanticsNodes().size)
        // Online, the results offer no retry button; offline (the connectivity monitor's word), they do.
        assertEquals(0, compose.onAllNodesWithContentDescription(activity.getString(R.string.try_again)).fetchSemanticsNodes().size)
        // The NavHostFragment's primary navigation fragment is the current destination's fragment,
        // which here is the search screen.
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as com.dorbelia.library.search.SearchFragment
        // The network goes, and the monitor reads it again (refresh, as the retry button does): offline at once, and still offline once its debounce has run.
        activity.getSystemService(android.net.ConnectivityManager::class.java)!!.let { shadowOf(it).setNetworkCapabilities(it.activeNetwork, null) }
        // ViewModelProvider with the fragment as owner returns the instance already in the
        // fragment's store, so refresh acts on the repository the screen observes, not on a new
        // one.
        androidx.lifecycle.ViewModelProvider(fragment, fragment.viewModelFactory)[app.search.SearchViewModel::class.java].connectionStateRepository.refresh()
        // About a second of frames, enough for the refresh and its debounce to reach the results
        // screen before the count.
        settle()
        // Exactly one retry button: the offline state is shown once, not once per result row.
        assertEquals(1, compose.onAllNodesWithContentDescription(activity.getString(R.string.try_again)).fetchSemanticsNodes().size)
    }

    /** A new user of the Danish project searches "dragon" on the search tab. */
    private fun searchDragonAs(email: String): MainActivity {
        // Same start as the first test, without the online() call, for the tests that only need a
        // "dragon" search under way.
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser(email)

        activity.navigateTo(R.id.search_library_fragment, null)
        idle()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("dragon")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        // Returns right after submitting; callers use awaitText to wait for the results.
        return activity
    }

    /** A material type chosen in the filters (the first commit's filter sections) and applied narrows the search to it. */
    @Test
    fun aMaterialTypeChosenInTheFiltersNarrowsTheResults() {
        // Both books match "dragon" and are tagged "nob"; only their material type differs, so the
        // audiobook filter alone decides which one stays.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-dragon-e", "title": "Dragon Tales", "isbn": "9788700000101", "material_type": "ebook", "languages": ["nob"]},
            {"id": "s-dragon-a", "title": "Dragon Voices", "isbn": "9788700000121", "material_type": "audiobook", "languages": ["nob"]}]""")
        val activity = searchDragonAs("search-filter-job@example.com")
        // Waits for the audiobook to show before opening the filters, so the search has answered
        // first.
        assertTrue("Dragon Voices found", awaitText("Dragon Voices"))
        compose.onNodeWithTag("searchFilterButton").performClick()
        // The audiobooks label showing means the filter sheet has opened with its material types.
        assertTrue("the material types", awaitText(activity.getString(R.string.audiobooks_label)))
        // The language section's chip shows the books' language by its name (as the first commit names it), not its code.
        compose.onNodeWithText(activity.getString(R.string.filter_language)).performScrollTo().performClick()
        // The books carry the three-letter code "nob"; the chip is expected to show the display
        // name of the two-letter tag "nb" instead.
        assertTrue("the language's name", awaitText(java.util.Locale.forLanguageTag("nb").displayLanguage))
        compose.onNodeWithText(activity.getString(R.string.audiobooks_label)).performScrollTo().performClick()
        // Done applies the chosen filters and runs the search again.
        compose.onNodeWithText(activity.getString(R.string.done)).performClick()
        assertTrue("Dragon Voices found", awaitText("Dragon Voices"))
        // Waits for the e-book to leave the screen, since results can change a few frames after
        // Done.
        assertTrue("the e-book filtered out", awaitText("Dragon Tales", gone = true))
        // Exactly one row is left, so the audiobook is not listed twice after the new search.
        assertEquals(1, compose.onAllNodesWithText("Dragon Voices").fetchSemanticsNodes().size)
    }

    /** A language taken out of the chosen languages leaves the others chosen (the first commit's chip toggle switches off that language's codes only). */
    @Test
    fun aLanguageTakenOutOfTheFiltersLeavesTheOthersChosen() {
        // Each book has its own language, one "nob" and one "dan", so each language chip decides
        // on exactly one title.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-lang-nob", "title": "Dragon Tales", "isbn": "9788700000101", "material_type": "ebook", "language": "nob", "languages": ["nob"]},
            {"id": "s-lang-dan", "title": "Dragon Voices", "isbn": "9788700000121", "material_type": "ebook", "language": "dan", "languages": ["dan"]}]""")
        val activity = searchDragonAs("search-language-job@example.com")
        assertTrue("Dragon Tales found", awaitText("Dragon Tales"))
        compose.onNodeWithTag("searchFilterButton").performClick()
        assertTrue("the filters", awaitText(activity.getString(R.string.filter_language)))
        compose.onNodeWithText(activity.getString(R.string.filter_language)).performScrollTo().performClick()
        // Both names are computed with the JVM's default locale, so they agree with the chips only
        // if the app names languages in that same locale.
        val (norwegian, danish) = java.util.Locale.forLanguageTag("nb").displayLanguage to java.util.Locale.forLanguageTag("da").displayLanguage
        assertTrue("the languages", awaitText(danish))
        // Norwegian is clicked twice and Danish once. After the last click, Norwegian should be
        // off and Danish still on, which the next line checks.
        for (language in listOf(norwegian, danish, norwegian)) compose.onNodeWithText(language).performScrollTo().performClick()
        compose.onNodeWithText(danish).assertIsSelected()
        compose.onNodeWithText(activity.getString(R.string.done)).performClick()
        // With only Danish chosen, the Norwegian book must leave the results and the Danish one
        // must remain.
        assertTrue("the Norwegian book filtered out", awaitText("Dragon Tales", gone = true))
        assertTrue("the Danish book found", awaitText("Dragon Voices"))
    }

    /** The filters' count of materials is the count of the books the search finds: the user's own library filters (Search-user_filters) count too. */
    @Test
    fun theFiltersCountOnlyTheBooksOfTheUsersLibraries() {
        // All three books match "dragon", but only two belong to count-lib. A count that ignored
        // the user's libraries would read 3.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-count-1", "title": "Dragon Tales", "isbn": "9788700000101", "material_type": "ebook", "organizations": ["count-lib"]},
            {"id": "s-count-2", "title": "Dragon Atlas", "isbn": "9788700000105", "material_type": "ebook", "organizations": ["count-lib"]},
            {"id": "s-count-3", "title": "Dragon Voices", "isbn": "9788700000121", "material_type": "ebook", "organizations": ["other-lib"]}]""")
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        // Builds paths from the activity's projects, so the user document lives in the same
        // Firebase app the screen reads.
        val paths = FirestorePaths(activity.projects)
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("search-count-job@example.com")
        // merge keeps the fields that newUser may already have written and adds only the
        // organisation list.
        done(paths.userDocument(uid).set(mapOf("organizations" to listOf("count-lib")), SetOptions.merge()))

        activity.navigateTo(R.id.search_library_fragment, null)
        idle()
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as com.dorbelia.library.search.SearchFragment
        // Same store lookup as in the first test: the fragment's own SearchViewModel, not a new
        // instance.
        val viewModel = androidx.lifecycle.ViewModelProvider(fragment, fragment.viewModelFactory)[app.search.SearchViewModel::class.java]
        // Waits until the filter state holds the user's library before typing, so the search below
        // is made with that filter in place.
        assertTrue("the user's filters", awaitUntil(200) { viewModel.searchRepository.filtersState.value!!.organizations == listOf("count-lib") })
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("dragon")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        assertTrue("Dragon Tales found", awaitText("Dragon Tales"))
        compose.onNodeWithTag("searchFilterButton").performClick()
        assertTrue("the filters", awaitText(activity.getString(R.string.filter_materials)))
        // Opens the Materials section, where the per-type counts are shown.
        compose.onNodeWithText(activity.getString(R.string.filter_materials)).performScrollTo().performClick()
        settle()
        // The awaited text is a substring match, so any node containing "2" passes; the next line
        // is stricter.
        assertTrue("two books counted", awaitText("2"))
        // onAllNodesWithText matches whole texts by default: no node may read exactly "3", the
        // count that would include other-lib's book.
        assertEquals(0, compose.onAllNodesWithText("3").fetchSemanticsNodes().size)
    }

    /** A found book, tapped, opens its book page by its isbn (the hit's id is the search engine's own). */
    @Test
    fun aFoundBookTappedOpensItsBookPage() {
        // The hit's id differs from its isbn, so reaching the book page by isbn shows which of the
        // two the navigation uses.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[{"id": "s-dragon-9", "title": "Dragon Tales", "isbn": "9788700000101", "material_type": "ebook"}]""")
        // Registers ML Kit's common, vision, barcode and text components with the application
        // context before the activity is built.
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext(),
            listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar(), TextRegistrar()))
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("search-open-job@example.com")
        // Seeds the material document under the same isbn that the book page receives below.
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/material/isbns/9788700000101")
            .set(mapOf("isbn" to "9788700000101", "title" to "Dragon Tales", "material_type" to "ebook")))

        activity.navigateTo(R.id.search_library_fragment, null)
        idle()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("dragon")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        assertTrue("Dragon Tales found", awaitText("Dragon Tales"))
        compose.onNodeWithText("Dragon Tales").performClick()
        idle()
        // The tap must land on the book page destination, not merely leave the search tab.
        assertEquals(R.id.about_book_destination, activity.navController().currentDestination?.id)
        // The isbn argument is the document's isbn, not the search hit's own "s-dragon-9" id.
        assertEquals("9788700000101", activity.navController().currentBackStackEntry?.arguments?.getString("isbn"))
    }

    /** The age range a book page opens the search with (MainActivity passes ElriDex's arguments on) is a filter of the search. */
    @Test
    fun theAgeRangeTheSearchIsOpenedWithFiltersTheResults() {
        // Age markers 4 and 12 against the range 3 to 5 passed below: only the 4-year book falls
        // inside it.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-dragon-4", "title": "Dragon Tales", "isbn": "9788700000101", "material_type": "ebook", "age_markers": [4]},
            {"id": "s-dragon-12", "title": "Dragon Atlas", "isbn": "9788700000105", "material_type": "ebook", "age_markers": [12]}]""")
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("search-age-job@example.com")

        // The range arrives as navigation arguments, the same way a book page would open the
        // search.
        activity.navigateTo(R.id.search_library_fragment, bundleOf("ageRangeFirst" to 3, "ageRangeLast" to 5))
        idle()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("dragon")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        assertTrue("Dragon Tales found", awaitText("Dragon Tales"))
        settle()
        // One "Dragon Tales" and no "Dragon Atlas", even though both titles match "dragon".
        assertEquals(1, compose.onAllNodesWithText("Dragon Tales").fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText("Dragon Atlas").fetchSemanticsNodes().size)
    }

    /** The bottom bar's Library tab, tapped on the search tab, opens the library (NavHostGraph). */
    @Test
    fun theLibraryTabTappedOnTheSearchTabOpensTheLibrary() {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("search-tab-job@example.com")
        activity.navigateTo(R.id.search_library_fragment, null)
        idle()
        // The bottom bar tab is found by the enum constant's name, which is expected to be its
        // visible label.
        compose.onNodeWithText(MainTab.Library.name).performClick()
        idle()
        assertEquals(R.id.LibraryFragment, activity.navController().currentDestination?.id)
    }

    /** A word no book matches gives the code's own no-results message with the word. */
    @Test
    fun aWordWithNoHitShowsTheNoResultsMessage() {
        // Only "Sea Stories" is in the index, so "unicorn" matches nothing.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[{"id": "s-sea-2", "title": "Sea Stories", "isbn": "9788700000103", "material_type": "ebook"}]""")
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("search-nohit-job@example.com")

        activity.navigateTo(R.id.search_library_fragment, null)
        idle()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("unicorn")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        // no_results_for is matched as a substring, so the resource text may sit inside a longer
        // message.
        assertTrue("no-results message", awaitText(activity.getString(R.string.no_results_for)))
        // The searched word must appear exactly once, in its own node and inside double quotes.
        assertEquals(1, compose.onAllNodesWithText("\"unicorn\"").fetchSemanticsNodes().size)
    }

    /** An author a book page opens the search with (MainActivity passes ElriDex's "autocompleteItem" on) finds that author's books; one tapped opens its book page by its isbn. */
    @Test
    fun theAuthorABookPageOpensTheSearchWithFindsTheirBooks() {
        // Two authors, one book each; only Ann Author's book may show.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-ann-1", "title": "Garden Days", "author": ["Ann Author"], "isbn": "9788700000111", "material_type": "ebook"},
            {"id": "s-bo-1", "title": "Boat Nights", "author": ["Bo Writer"], "isbn": "9788700000113", "material_type": "ebook"}]""")
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("search-author-job@example.com")

        // Nothing is typed here: the autocomplete item of type Author alone starts the search.
        // awaitText drives the looper itself, so no idle() call is needed first.
        activity.navigateTo(R.id.search_library_fragment, bundleOf("autocompleteItem" to AutoCompleteSearchBook("Ann Author", type = SearchField.Author)))
        assertTrue("the author's book", awaitText("Garden Days"))
        settle()
        assertEquals(0, compose.onAllNodesWithText("Boat Nights").fetchSemanticsNodes().size)
        compose.onNodeWithText("Garden Days").performClick()
        idle()
        // The tapped book opens by the isbn of "Garden Days", not by its search id "s-ann-1".
        assertEquals("9788700000111", activity.navController().currentBackStackEntry?.arguments?.getString("isbn"))
    }

    /** A filter applied to the author search a book page opened keeps the author: the results are the author's books of that type. */
    @Test
    fun aFilterAppliedToAnAuthorsSearchKeepsTheAuthor() {
        // "Boat Nights" is an audiobook by another author, so if the author were dropped when the
        // audiobook filter is applied, it would show up.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-ann-2", "title": "Garden Days", "author": ["Ann Author"], "isbn": "9788700000111", "material_type": "ebook"},
            {"id": "s-ann-3", "title": "Garden Nights", "author": ["Ann Author"], "isbn": "9788700000119", "material_type": "audiobook"},
            {"id": "s-bo-2", "title": "Boat Nights", "author": ["Bo Writer"], "isbn": "9788700000113", "material_type": "audiobook"}]""")
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("search-author-filter-job@example.com")

        activity.navigateTo(R.id.search_library_fragment, bundleOf("autocompleteItem" to AutoCompleteSearchBook("Ann Author", type = SearchField.Author)))
        // Waits for the author's audiobook before opening the filters, so the filter is applied to
        // the author search, not to an empty tab.
        assertTrue("the author's book", awaitText("Garden Nights"))
        compose.onNodeWithTag("searchFilterButton").performClick()
        assertTrue("the material types", awaitText(activity.getString(R.string.audiobooks_label)))
        compose.onNodeWithText(activity.getString(R.string.audiobooks_label)).performScrollTo().performClick()
        compose.onNodeWithText(activity.getString(R.string.done)).performClick()
        // Applying the audiobook filter must remove the author's e-book.
        assertTrue("the author's e-book filtered out", awaitText("Garden Days", gone = true))
        assertTrue("the author's audiobook", awaitText("Garden Nights"))
        settle()
        assertEquals(1, compose.onAllNodesWithText("Garden Nights").fetchSemanticsNodes().size)
        // No "Boat Nights": the author restriction survived the filter.
        assertEquals(0, compose.onAllNodesWithText("Boat Nights").fetchSemanticsNodes().size)
    }

    /** An author a book page opens the search with, whose search finds nothing, gives the no-results message with the author. */
    @Test
    fun anAuthorWithNoBooksShowsTheNoResultsMessage() {
        // The only book is by Bo Writer, so the author search for Ann Author finds nothing.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[{"id": "s-sea-4", "title": "Sea Stories", "author": ["Bo Writer"], "isbn": "9788700000103", "material_type": "ebook"}]""")
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("search-noauthor-job@example.com")

        activity.navigateTo(R.id.search_library_fragment, bundleOf("autocompleteItem" to AutoCompleteSearchBook("Ann Author", type = SearchField.Author)))
        assertTrue("no-results message", awaitText(activity.getString(R.string.no_results_for)))
        // The no-results message names the author exactly once, in double quotes, as it does for a
        // typed word.
        assertEquals(1, compose.onAllNodesWithText("\"Ann Author\"").fetchSemanticsNodes().size)
    }

    /** A genre a book page opens the search with becomes a genre filter: the tab shows that genre's books. */
    @Test
    fun theGenreABookPageOpensTheSearchWithFiltersTheBooks() {
        // One Fantasy book and one Crime book, both e-books, so only the genre tells them apart.
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-fantasy-1", "title": "Wizard Hill", "genre": ["Fantasy"], "isbn": "9788700000115", "material_type": "ebook"},
            {"id": "s-crime-1", "title": "Cold Case", "genre": ["Crime"], "isbn": "9788700000117", "material_type": "ebook"}]""")
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("search-genre-job@example.com")

        // A Genre-typed autocomplete item, as a book page would pass it, turns "Fantasy" into a
        // filter rather than a typed word.
        activity.navigateTo(R.id.search_library_fragment, bundleOf("autocompleteItem" to AutoCompleteSearchBook("Fantasy", type = SearchField.Genre)))
        assertTrue("the genre's book", awaitText("Wizard Hill"))
        settle()
        // After the settling frames, the Crime book must still be absent.
        assertEquals(0, compose.onAllNodesWithText("Cold Case").fetchSemanticsNodes().size)
    }
}
