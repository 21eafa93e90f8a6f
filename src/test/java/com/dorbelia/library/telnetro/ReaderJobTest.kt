package com.dorbelia.library.telnetro

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import app.reader.ContextAction
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import androidx.navigation.fragment.NavHostFragment
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Loan
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import android.view.WindowManager
import com.telnetro.readingsystem.exception.ApiKeyNotSetException
import testsupport.awaitUntil
import org.junit.AfterClass
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import androidx.compose.runtime.MutableState
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationCollectionData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import com.telnetro.readingsystem.base.NavigationCollectionType
import app.reader.model.ReaderUiState
import com.dorbelia.core.models.BookmarkColor
import app.reader.bookmarks.BookmarkDialog
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.performClick
import androidx.activity.ComponentDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import app.reader.BookmarkListState
import app.reader.ReaderDrawerState
import app.reader.SearchResults
import app.reader.ui.ModalSheetContent
import app.reader.ui.ReaderTab
import app.reader.ui.AnimatedSettingsPanel
import app.reader.ReaderBookmarks
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import com.dorbelia.core.models.ReaderSettingsV2
import com.dorbelia.core.models.BookmarkV2
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import testsupport.Uncaught
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Reading a borrowed e-book: home opens the downloaded EPUB in TelnetroFragment's reader.
 * The engine's licence stays in force and the licence stand-in refuses every key, so the reader
 * stops where the engine view is built (ApiKeyNotSetException); loading the EPUB, turning pages and
 * saving the reading position lie behind that check and can't be reached here.
 */
@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class ReaderJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() {
            Uncaught.install()
            // Activities get a display-bound context, as on a device (the reader asks for its display).
            System.setProperty("robolectric.createActivityContexts", "true")
        }

        @AfterClass @JvmStatic
        fun plainContexts() { System.clearProperty("robolectric.createActivityContexts") }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.No)

    /** A one-chapter EPUB, stored (mimetype first) as the download would leave it. */
    private fun tinyEpub(file: File): File = file.also {
        ZipOutputStream(it.outputStream()).use { zip ->
            fun put(name: String, text: String) { zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
            put("mimetype", "application/epub+zip")
            put("META-INF/container.xml", """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile full-path="book.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            put("book.opf", """<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">9788722222229</dc:identifier><dc:title>Glass Harbour</dc:title><dc:language>en</dc:language></metadata><manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/></spine></package>""")
            put("c1.xhtml", """<?xml version="1.0"?><html xmlns="http://www.w3.org/1999/xhtml"><head><title>One</title></head><body><p>The tide came in.</p></body></html>""")
        }
    }

    @Test
    fun openingABorrowedEbookMarksTheLoanOpenedAndStopsAtTheEnginesLicenceCheck() {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.No)
        idle()
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("ebook-job@example.com")
        val epub = tinyEpub(File.createTempFile("glass", ".epub"))
        done(db.document("shared/material/isbns/9788722222229").set(mapOf("title" to "Glass Harbour", "material_type" to "ebook", "file_url" to epub.toURI().toString(), "file_key" to "")))
        val loanDoc = db.document("shared/application_data/loans/l1")
        done(loanDoc.set(mapOf("uid" to uid, "material_id" to "9788722222229", "title" to "Glass Harbour", "material_type" to "ebook", "active" to true, "license" to mapOf("id" to "x", "type" to "publizon"))))
        val loan = Loan.fromMap(done(loanDoc.get()).data!!, "l1")

        // Home opens an e-book loan as its shelf item does (CheckoutOpener): the loan and its downloaded file.
        activity.navigateHome() // LoginFragment's way back once signed in
        idle()
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        activity.navigateFromFragmentArgs(home, Bundle().apply { putParcelable("loan", loan); putString("bookPath", epub.path); putString("location", null) })
        // The reader's engine view is where the licence is checked: with the licence refused
        // (placeholder options), building it throws, and the reader never shows the book.
        assertThrows(ApiKeyNotSetException::class.java) { idle() }
        assertEquals(R.id.ebook_reader_fragment, activity.navController().currentDestination?.id)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // Opening it still marks the loan opened.
        assertTrue(awaitUntil { done(loanDoc.get()).get("last_opened_at") != null })
        // The route reads the loan being read (a new bookmark is stored under its material id).
        val reader = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as TelnetroFragment
        assertEquals(loan.materialId, reader.viewModel.loanState.value?.materialId)
    }

    /** A signed-in user opens an e-book loan; the engine's refused licence stops the reader window's composition. */
    private fun openReader(email: String): Pair<ActivityController<MainActivity>, TelnetroFragment> {
        val controller = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup()
        val activity = controller.get()
        activity.setCountry(Country.No)
        idle()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser(email)
        val loan = Loan.fromMap(mapOf("uid" to uid, "material_id" to "9788722222229", "title" to "Glass Harbour", "material_type" to "ebook", "active" to true, "license" to mapOf("id" to "x", "type" to "publizon")), "l1")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.navigateHome() // LoginFragment's way back once signed in
        idle()
        activity.navigateFromFragmentArgs(host.childFragmentManager.primaryNavigationFragment!!, Bundle().apply { putParcelable("loan", loan); putString("bookPath", "/none.epub") })
        assertThrows(ApiKeyNotSetException::class.java) { idle() }
        return controller to host.childFragmentManager.primaryNavigationFragment as TelnetroFragment
    }

    /** The reader's sheet, the first commit's ModalSheetContent, on the reader's state at [tab], in a window of its own. */
    private fun showSheet(activity: MainActivity, reader: TelnetroFragment, tab: MutableState<ReaderTab>, navigation: ReaderPublicationNavigationData = ReaderPublicationNavigationData(emptyList()), onOpen: (Any?) -> Unit) {
        val state = reader.viewModel.readerStateSubject.value!!
        ComponentDialog(activity).apply {
            setContentView(ComposeView(context).apply {
                setContent {
                    val scope = rememberCoroutineScope()
                    val sheet = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
                    val none = remember { mutableStateOf<Any?>(null) }
                    Column {
                        ModalSheetContent(navigation, state, ReaderSettingsV2(""), { }, ReaderDrawerState(reader.viewModel, emptyList()), tab, { _, _ -> }, scope, sheet,
                            { _, _, _ -> }, { _, _ -> }, remember { mutableStateOf<SearchResults?>(null) }, BookmarkListState(), state.bookmarks,
                            none, none, none, none, onOpen, none, none)(this, currentComposer, 0)
                    }
                }
            })
            show()
        }
    }

    @Test
    fun aTextSelectionsMenuOffersTheReadersItemsAndItsFirstOpensTheBookmarkDialog() {
        val (controller, reader) = openReader("selection-job@example.com")
        val activity = controller.get()

        // The WebView's text selection starts an action mode on the activity, which hands it to the reader.
        var finished = false
        val menu = RoboMenu(activity)
        val mode = object : ActionMode() {
            override fun getMenu(): Menu = menu
            override fun finish() { finished = true }
            override fun setTitle(title: CharSequence?) {}
            override fun setTitle(resId: Int) {}
            override fun setSubtitle(subtitle: CharSequence?) {}
            override fun setSubtitle(resId: Int) {}
            override fun setCustomView(view: View?) {}
            override fun invalidate() {}
            override fun getTitle(): CharSequence? = null
            override fun getSubtitle(): CharSequence? = null
            override fun getCustomView(): View? = null
            override fun getMenuInflater(): MenuInflater = activity.menuInflater
        }
        // The licence check broke off the reader's start; the activity's next resume brings it up.
        controller.pause().resume()
        idle()
        activity.onActionModeStarted(mode)
        idle()
        assertEquals(listOf(R.string.highlight, R.string.comment, R.string.glossary).map(activity::getString), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // Its first item asks for the bookmark dialog of the selection and ends the selection.
        (menu.getItem(0) as RoboMenuItem).click()
        assertEquals(ContextAction.Bookmark, reader.viewModel.readerStateSubject.value!!.contextAction)
        assertTrue(finished)
    }

    @Test
    fun theBooksBookmarksShowInTheSheetsBookmarksTabAndATapOpensOne() {
        val controller = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup()
        val activity = controller.get()
        activity.setCountry(Country.No)
        idle()
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("bookmarks-job@example.com")
        done(db.document("shared/material/isbns/9788722222229").set(mapOf("title" to "Glass Harbour", "material_type" to "ebook", "language" to "en")))
        val loan = Loan.fromMap(mapOf("uid" to uid, "material_id" to "9788722222229", "title" to "Glass Harbour", "material_type" to "ebook", "active" to true, "license" to mapOf("id" to "x", "type" to "publizon")), "l1")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.navigateHome() // LoginFragment's way back once signed in
        idle()
        activity.navigateFromFragmentArgs(host.childFragmentManager.primaryNavigationFragment!!, Bundle().apply { putParcelable("loan", loan); putString("bookPath", "/none.epub") })
        assertThrows(ApiKeyNotSetException::class.java) { idle() }
        val reader = host.childFragmentManager.primaryNavigationFragment as TelnetroFragment
        val bookmark = BookmarkV2(id = "b1", materialId = "9788722222229", cfi = "/6/2!/4/2", selectionText = "The tide came in.", decryptedNote = "Harbour scene")
        // The book's bookmarks join the book's stream (as the fragment combines them) and go into the reader state.
        reader.viewModel.bookmarkEvents.onNext(listOf(bookmark))
        assertTrue(awaitUntil { idle(); reader.viewModel.readerStateSubject.value!!.bookmarks.isNotEmpty() })
        // The loaded book's language goes into the reader state too (the settings sheet lists that language's voices).
        assertTrue(awaitUntil { idle(); reader.viewModel.readerStateSubject.value!!.languages == listOf("en") })

        // The engine's refused licence stops the reader window's composition, so the sheet the route
        // hosts (the first commit's ModalSheetContent) is composed here in a window of its own, on the
        // reader's state, at its bookmarks tab.
        val tab = mutableStateOf(ReaderTab.Bookmarks)
        var opened: Any? = null
        showSheet(activity, reader, tab) { opened = it }
        compose.onNodeWithText("Harbour scene").assertExists()
        // A tap opens the bookmark and closes the tab.
        compose.onNodeWithText("The tide came in.").performClick()
        assertEquals(bookmark, opened)
        assertEquals(ReaderTab.None, tab.value)
    }

    @Test
    fun theSheetsContentsAndSettingsTabsCloseWithTheirCloseButtons() {
        val (controller, reader) = openReader("sheet-close-job@example.com")
        val activity = controller.get()
        // The sheet in a window of its own, as above, at its contents tab: the book's table of contents, nested
        // chapters included, and not its page list.
        fun item(id: Int, text: String, children: List<ReaderPublicationNavigationItemData> = emptyList()) = ReaderPublicationNavigationItemData(children, id, true, null, null, text)
        val navigation = ReaderPublicationNavigationData(listOf(
            ReaderPublicationNavigationCollectionData(listOf(item(1, "One", listOf(item(2, "One, part two")))), 0, null, NavigationCollectionType.TOC),
            ReaderPublicationNavigationCollectionData(listOf(item(3, "Page 12")), 1, null, NavigationCollectionType.PAGE_LIST)))
        val tab = mutableStateOf(ReaderTab.TOC)
        showSheet(activity, reader, tab, navigation) { }
        compose.onNodeWithText("One, part two").assertExists()
        compose.onNodeWithText("Page 12").assertDoesNotExist()
        val close = activity.getString(R.string.close)
        compose.onNodeWithContentDescription(close).performClick()
        assertEquals(ReaderTab.None, tab.value)
        tab.value = ReaderTab.Settings
        compose.onNodeWithContentDescription(close).performClick()
        assertEquals(ReaderTab.None, tab.value)
    }

    @Test
    fun whileThePagesAreCountedThePageLayoutShowsTheCountsProgress() {
        val (_, reader) = openReader("recount-job@example.com")
        // The engine reports how far its page count has come; the route's page layout draws it as its
        // progress bar while there are no pages (PageProgress).
        reader.viewModel.pageProgressionListener.onPageProgressionTimelineRecalculating(0.4)
        val layout = ReaderUiState.from(reader.viewModel.readerStateSubject.value!!, null, null)
        assertEquals(0 to 0.4f, layout.totalPages to layout.progress.toFloatOrNull())
    }

    @Test
    fun aKeptBookmarksDialogSavesItsEditedNoteWithItsColour() {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        idle()
        val bookmark = BookmarkV2(id = "b1", materialId = "9788722222229", cfi = "/6/2!/4/2", selectionText = "The tide came in.", highlightColor = BookmarkColor.Green, decryptedNote = "Harbour scene")
        var saved: BookmarkV2? = null
        // The page layout's bookmark dialog (BookReaderLayout's call), in a window of its own: the first commit's bookmark sheet and editor.
        val window = ComponentDialog(activity).apply {
            setContentView(ComposeView(context).apply { setContent { BookmarkDialog({ }, { _, _ -> }, { saved = it }, ReaderUiState(title = "Glass Harbour"), bookmark) } })
            show()
        }
        // Save waits for a change of the note or the colour.
        compose.onNodeWithText("Save").assertIsNotEnabled()
        compose.onNodeWithText("Harbour scene").performTextReplacement("Harbour at dusk")
        compose.onNodeWithText("Save").assertIsEnabled().performClick()
        assertTrue(awaitUntil { idle(); saved != null })
        assertEquals(bookmark.copy(decryptedNote = "Harbour at dusk"), saved)
        window.dismiss()
        idle()
    }

    @Test
    fun theReadingAidSliderStoresTheWordsAMinuteItIsSetTo() {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        idle()
        val settings = ReaderSettingsV2("", isReadingAidEnabled = true)
        var updated: ReaderSettingsV2? = null
        // The settings tab's panel, in a window of its own; the reading aid's slider ends its list.
        val window = ComponentDialog(activity).apply {
            setContentView(ComposeView(context).apply { setContent { AnimatedSettingsPanel(settings, { updated = settings.it() }, remember { ReaderBookmarks(context) { } }) } })
            show()
        }
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(3)
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onLast()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(200f) }
        assertEquals(200L, updated?.readingAidSpeed)
        window.dismiss()
        idle()
    }
}
