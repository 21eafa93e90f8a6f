package reader

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth.AuthService
import app.books.repo.BookRepository
import app.books.repo.ConnectivityMonitor
import app.downloads.BBDownloadManager
import app.downloads.Result
import app.library2.BookProgressRepository
import app.library2.DeviceRepository
import app.library2.LoanRepository
import app.library2.ServiceContainer
import app.library2.StatsRepository
import app.library2.UserRepository
import app.library3.CoverUrlBuilder
import app.reader.AddBookmarksCoroutine
import app.reader.NoteDecryptor
import app.reader.AudioBookPlayer
import app.reader.LoanUpdateCoroutine
import app.reader.PageStatsData
import app.reader.ReaderBookmarks
import app.reader.ReaderViewState
import app.reader.fromSettings
import app.ui.rx.RxViewModel
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.DownloadStatus
import org.joda.time.Instant
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.EpubReaderPublication
import app.reader.LicenseEventLogger
import com.telnetro.readingsystem.base.PublicationStyleOptions
import com.telnetro.readingsystem.base.PublicationStyleFontDefaults
import com.telnetro.readingsystem.base.PublicationStyleFontSet
import com.telnetro.readingsystem.base.PublicationStyleOptionsDefaultFontFamily
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.base.ReadingSystemEngine
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import com.google.firebase.firestore.SetOptions
import com.telnetro.core.io.TelnetroResult
import app.downloads.cryptoDataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import com.telnetro.readingsystem.base.Renderer
import com.telnetro.readingsystem.base.VisiblePageData
import com.telnetro.readingsystem.base.VisibleContentRectData
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.core.io.RandomAccessDataSource
import xmlmodel.Rect
import xmlmodel.TimelineRange as ContentPositionTimelineRange
import app.reader.VisibleContentListener
import app.reader.PageProgressionListener
import app.reader.ReaderMouseListener
import app.reader.SelectionChangedListener
import app.reader.UpdatePageRangeJob
import app.reader.loadEpubPublication
import app.reader.turnPageOnClick
import app.reader.fetchDorbeLia
import app.reader.successDataOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst
import kotlin.coroutines.Continuation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import app.reader.ReaderMode
import app.reader.ui.ReaderMediaControl
import app.reader.BookmarkSyncJob
import app.reader.FlowCollectJob
import app.reader.NavigationContextLoader
import app.reader.listen.ListenSource
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.OrganizationContext

/**
 * View model of the e-book reader (TelnetroFragment): holds the loan being read, the reading
 * engine and its view, the publication with its content timeline, and the reader's state subjects.
 * Progress goes to [progressRepository] (Firestore book_progress), the loan through
 * [loanRepository] (Functions), settings through [userRepository]'s documents.
 */
class ReaderViewModel(
    val serviceContainer: ServiceContainer,
    val progressRepository: BookProgressRepository,
    val downloadRequest: Any?,
    val loanRepository: LoanRepository,
    var context: Context,
    val coverUtil: CoverUrlBuilder,
    val connectivityMonitor: ConnectivityMonitor,
    val userRepository: UserRepository,
    val downloadManager: BBDownloadManager,
    val authService: AuthService,
    val bookRepository: BookRepository,
    val statsRepository: StatsRepository,
    val deviceRepository: DeviceRepository,
) : RxViewModel() {

    @JvmField
    val TAG: String = "ReaderViewModel"

    val logTag: String get() = tag

    /** Set by the fragment for slow-refresh (e-ink) panels. */
    var isEInk = false

    /** The loan being read; null until the fragment hands it over. It is also the route's [loanState]. */
    var loan: ILoan? = null
        set(value) { field = value; loanState.value = value }

    /** The book of the loan, as last loaded. */
    lateinit var currentBook: Book

    var bookUri: String = ""

    /** Text to open the book at (from the "location" argument); empty opens at the start. */
    var searchQuery: String = ""

    lateinit var ttsUtil: ReaderBookmarks

    var readingSystemEngine: ReadingSystemEngine? = null

    /** The engine's reader view; only valid once the engine is set. */
    val readerView: ReaderView get() = readingSystemEngine!!.getReaderView()

    /** The Android view hosting the engine. */
    var readingSystemView: TelnetroReadingSystemView? = null

    var didInit = false

    /** Swipe setting to restore when the reading aid (which turns swiping off) is disabled. */
    var swipeBackup = true

    var publication: EpubReaderPublication? = null

    var contentTimeline: ContentPositionTimeline? = null

    var licenseListener: LicenseEventLogger? = null

    var readerProfile: BaseProfile = Profile.fromMap(emptyMap(), "")

    /** Progress stored for this book (Firestore book_progress), once loaded. */
    var ebookProgress: EbookProgress? = null

    /** Progress last saved from this session. */
    var lastProgress: EbookProgress? = null

    var lastLocation: String = ""

    var isFirstLoad = true

    var isNavigating = false

    val readerStateSubject: BehaviorSubject<ReaderViewState> = BehaviorSubject.createDefault(ReaderViewState())

    val uiStateSubject: BehaviorSubject<PageStatsData> = BehaviorSubject.createDefault(PageStatsData(null, null, null, null))

    val readerSettings: BehaviorSubject<ReaderSettingsV2> = BehaviorSubject.createDefault(ReaderSettingsV2.default)

    val isPaused: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val bookmarkEvents: BehaviorSubject<List<BookmarkV2>> = BehaviorSubject.createDefault(emptyList())

    val bookEvents: BehaviorSubject<Book> = BehaviorSubject.create()

    val progressEvents: PublishSubject<PageStatsData> = PublishSubject.create()

    val statsSubject: PublishSubject<PageStatsData> = PublishSubject.create()

    /** True once the reading engine and its view are set up. */
    val isReaderReady = MutableStateFlow(false)

    /** True while the publication is loading. */
    val isLoading = MutableStateFlow(true)

    /** Set when opening the publication failed. */
    val isLoadingError = MutableStateFlow(false)

    /** The loan as last read back from the loan repository. */
    val loanState = MutableStateFlow<ILoan?>(null)

    /** Download status of the loan's audio (listen and read), once checked. */
    var downloadStatus: DownloadStatus? = null

    /** Seconds of reading counted since the last stats update. */
    var lastUpdateMillis = 0L

    /** The text of the current selection (empty when nothing is selected). */
    var lastBookId = ""

    /** The locator of the current selection. */
    var currentLocator: SimpleLocatorData? = null

    /** The annotation layer hidden while layout overlays are shown. */
    var annotationLayer: ReaderViewAnnotationLayer? = null

    /** When the page progression timeline was last recalculated. */
    var lastUpdateInstant: Instant = Instant()

    /** Page stats of the page shown before the last page change. */
    var lastPageStats: PageStatsData? = null

    /** The listen-and-read audio player, while one is set up. */
    val audioPlaybackState = MutableStateFlow<AudioBookPlayer?>(null)

    /** Holds one value, so each view's collector attaches the fragment's context menu (attachContextMenu) once. */
    val contextMenuAttach = MutableStateFlow(Unit)

    /** The id the share link of the open book ends in (the book's id). */
    val sid: String get() = currentBook.id

    /** The TTS engine holder, read for whether read aloud is offered. */
    val ttsConfig: app.reader.ReaderBookmarks get() = ttsUtil

    /** The TTS player of the open book, once it is set up. */
    val renderConfigState = MutableStateFlow<app.reader.TtsPlayer?>(null)

    /** The book bites ahead of the reader (fetchDorbeLia stores them; empty until fetched). */
    var dorbeLia: List<com.dorbelia.core.models.BookBite> = emptyList()

    /**
     * The page progression timeline's visible range and length into the reader state: the current
     * page (1-based, as the book bites count pages), its label and the total number of pages.
     */
    fun updateTimelineData(timeline: com.telnetro.readingsystem.base.PageProgressionTimeline) {
        val page = timeline.visibleTimelineRange.start.pageIndex + 1
        val state = readerStateSubject.value ?: ReaderViewState()
        readerStateSubject.onNext(state.copy(currentPageLabel = page.toString(), currentPage = page, totalPages = timeline.totalNumberOfPages))
    }

    /** Opens [newLoan]: waits for the signed-in user, marks it opened and publishes its title. */
    suspend fun loadLoan(newLoan: Loan) {
        LoanUpdateCoroutine(this, newLoan).invoke(viewModelScope)
    }

    fun onProgressLoaded(result: Result<EbookProgress>) {
        ebookProgress = result.value
    }

    fun mergeBookmarks(bookmarks: List<BookmarkV2>, book: Book): Pair<List<BookmarkV2>, Book> = Pair(bookmarks, book)

    /** The book with its bookmarks: the book is kept and the bookmarks go into the reader state. */
    fun onBookLoaded(loaded: Pair<List<BookmarkV2>, Book>) {
        currentBook = loaded.second
        bookEvents.onNext(loaded.second)
        val state = readerStateSubject.value ?: ReaderViewState()
        readerStateSubject.onNext(state.copy(bookmarks = loaded.first))
    }

    /**
     * Adds the stored bookmarks to [publication] as highlights and publishes them, each encrypted note
     * decrypted with the signed-in user's uid (NoteDecryptor), as the bookmark dialog shows and saves it.
     */
    suspend fun addBookmarks(publication: EpubReaderPublication, bookmarks: List<BookmarkV2>) {
        val uid = authService.currentUser()?.uid ?: ""
        AddBookmarksCoroutine(bookmarks.map { it.copy(decryptedNote = it.decryptedNote ?: NoteDecryptor(it, this, uid).decrypt()) }, this, publication).invoke(viewModelScope)
    }

    /** Applies [settings] to the reader view: line height, font size, font (as CallbackDispatcher kind 10 sets it), colours and swiping. */
    fun applyReaderSettings(settings: ReaderSettingsV2) {
        val view = readerView
        val options = view.options
        val style = applyBackgroundColor(
            settings.backgroundColor,
            options.publicationStyleOptions.copy(
                lineHeightScaleFactor = settings.lineSpacing.scaleFactor,
                fontSizeScaleFactor = settings.fontSizeScaleFactor,
                fontSet = when (settings.fontType) {
                    ReaderSettingsV2.Font.Georgia, ReaderSettingsV2.Font.OpenDyslexic -> buildFontSet(fontFace = settings.fontType)
                    ReaderSettingsV2.Font.Roboto -> buildFontSet(fontFamily = PublicationStyleOptionsDefaultFontFamily.SANS_SERIF)
                    else -> null
                },
            )
        )
        view.options = withSwipeNavigation(options, settings.isSwipeEnabled).copy(publicationStyleOptions = style)
    }

    /** [style] with the palette of [background] (none for BackgroundColor.None). */
    fun applyBackgroundColor(background: ReaderSettingsV2.BackgroundColor, style: PublicationStyleOptions): PublicationStyleOptions =
        style.copy(palette = background.fromSettings())

    /** The font set the reader starts from: [buildFontSet]'s default, the publication's serif family. */
    val defaultFontSet: PublicationStyleFontSet get() = buildFontSet()

    /**
     * A font set that gives [fontFace]'s family (else the generic [fontFamily]) to the publication's
     * serif and sans-serif text and as the engine's fallback (CallbackDispatcher kind 10's font row).
     */
    fun buildFontSet(fontFace: ReaderSettingsV2.Font? = null, fontFamily: PublicationStyleOptionsDefaultFontFamily = PublicationStyleOptionsDefaultFontFamily.SERIF): PublicationStyleFontSet {
        val family = fontFace?.font ?: fontFamily.value
        return PublicationStyleFontSet(PublicationStyleFontDefaults(fallback = family, sansSerif = family, serif = family), emptyList())
    }

    /** Whether the page progression timeline renders the whole publication (the reader view's timeline options). */
    fun setForceCompleteRendition(forceCompleteRendition: Boolean) {
        val options = readerView.options
        readerView.options = options.copy(pageProgressionTimelineOptions = options.pageProgressionTimelineOptions.copy(forceCompleteRendition = forceCompleteRendition))
    }

    /** After a re-layout: the navigation context (page index, items in range) of the visible range again. */
    suspend fun updateNavigation() {
        readerView.visibleRange?.let { NavigationContextLoader(this, it).load() }
    }

    /** The layer that shows the bookmarks as highlights, made on first use from the reader view. */
    val bookmarkLayer: ReaderViewAnnotationLayer by lazy { readerView.createAnnotationLayer() }

    /** Shows [bookmark] at [locator] as a highlight; the bookmark is the annotation's custom data. */
    fun addHighlight(locator: SimpleLocatorData, bookmark: BookmarkV2): ReaderViewAnnotation =
        bookmarkLayer.createAnnotation(locator, bookmark)

    /**
     * Called once the publication and its word timeline are there: builds the book's TtsPlayer
     * (read aloud by TTS or the media overlay), which sets up the timelines the publication offers.
     * The saved TTS speed is applied to the speech engine first (TtsSpeedSync, once it is ready).
     */
    fun onPublicationLoaded(publication: EpubReaderPublication, timeline: ContentPositionTimeline) {
        this.publication = publication
        contentTimeline = timeline
        readingAloud = false
        viewModelScope.launch { app.reader.TtsSpeedSync(this@ReaderViewModel).sync() }
        renderConfigState.value = app.reader.TtsPlayer(readingSystemEngine!!, readerSettings.value!!.backgroundColor, publication, readerView, ttsUtil, timeline) { readingAloud = it }
    }

    /** True while the TtsPlayer's player is attached to the reader view (its enable, until disable). */
    var readingAloud = false

    /** Guards note writes, so a note's Firestore write and its local plaintext entry stay together. */
    val noteMutex: Mutex = Mutex()

    /**
     * Stores [bookmark] (a new one gets a fresh document id) in the signed-in user's "bookmarks"
     * collection with its progress read from the content timeline, shows it as a highlight and adds
     * it to the reader state.
     */
    /**
     * Moves the reader to [locator] (a search hit or table-of-contents entry). The [label] the
     * caller names the place with is not needed for the move.
     */
    suspend fun goToLocation(locator: SimpleLocatorData, label: String) {
        readerView.goTo(locator)
    }

    suspend fun createBookmark(bookmark: BookmarkV2) {
        val uid = authService.currentUser()?.uid ?: return
        val locator = SimpleLocatorData(publication?.defaultLocatorUrl ?: "", listOf(bookmark.cfi))
        val timeline = contentTimeline
        var progress = bookmark.progress
        if (timeline != null && timeline.length > 0) {
            val position = timeline.fetchTimelinePosition(locator)
            if (position is TelnetroResult.Success) progress = position.data.toDouble() / timeline.length
        }
        val bookmarks = progressRepository.firestoreRefs.userDocument(uid).collection("bookmarks")
        val document = if (bookmark.id.isEmpty()) bookmarks.document() else bookmarks.document(bookmark.id)
        val saved = bookmark.copy(id = document.id, progress = progress)
        document.set(saved.toMap() + (BookmarkV2.PROGRESS to progress), SetOptions.merge()).await()
        addHighlight(locator, saved)
        val state = readerStateSubject.value ?: ReaderViewState()
        readerStateSubject.onNext(state.copy(bookmarks = state.bookmarks + saved))
    }

    /**
     * Saves [bookmark]'s decrypted note: encrypted with the user's uid into the bookmark document,
     * and the plaintext kept in the local crypto store under the encrypted text (as fromMap reads it).
     */
    suspend fun updateNote(bookmark: BookmarkV2) {
        val uid = authService.currentUser()?.uid ?: return
        val note = bookmark.decryptedNote ?: ""
        noteMutex.withLock {
            val encrypted = if (note.isEmpty()) null else encryptNote(note, uid)
            val document = progressRepository.firestoreRefs.userDocument(uid).collection("bookmarks").document(bookmark.id)
            document.set(mapOf(BookmarkV2.ENCRYPTED_NOTE to encrypted), SetOptions.merge()).await()
            if (encrypted != null) context.cryptoDataStore.edit { it[stringPreferencesKey(encrypted)] = note }
            val updated = bookmark.copy(encryptedNote = encrypted, decryptedNote = note)
            val state = readerStateSubject.value ?: ReaderViewState()
            readerStateSubject.onNext(state.copy(bookmarks = state.bookmarks.map { if ((it as? BookmarkV2)?.id == bookmark.id) updated else it }))
        }
    }

    /** The inverse of CryptoCipher.decrypt: Base64 of a random 16-byte IV and the AES/CBC text, keyed by SHA-256 of [key]. */
    private fun encryptNote(note: String, key: String): String {
        val secret = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)), "AES")
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secret, IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(note.toByteArray(Charsets.UTF_8)))
    }

    // ───── Reader view setup, renderers and the per-page work the listeners hand over ─────

    /** One page at a time (the column setting off). */
    val singlePageRenderer: Renderer = Renderer.SinglePageSwipe()

    /** Two columns side by side (the column setting on). */
    val spreadRenderer: Renderer = Renderer.SpreadSwipe()

    /** The renderers this view model adds to the reader view (and removes from an old one). */
    val renderers: List<Renderer> = listOf(singlePageRenderer, spreadRenderer)

    /** Adds [renderers] to the reader view and activates the one of the column setting. */
    fun setRenderers(publication: EpubReaderPublication) {
        renderers.forEach { readerView.addRenderer(it) }
        updateActiveRenderer(readerSettings.value?.isMultiColumnEnabled ?: true)
    }

    /** Makes the spread renderer active when [isMultiColumnEnabled], else the single-page one. */
    fun updateActiveRenderer(isMultiColumnEnabled: Boolean) {
        readerView.setActiveRenderer(if (isMultiColumnEnabled) spreadRenderer else singlePageRenderer)
    }

    val visibleContentListener: VisibleContentListener by lazy { VisibleContentListener(this) }
    val pageProgressionListener: PageProgressionListener by lazy { PageProgressionListener(this) }
    val mouseListener: ReaderMouseListener by lazy { ReaderMouseListener(this) }
    val selectionListener: SelectionChangedListener by lazy { SelectionChangedListener(this) }

    /**
     * Attaches this view model's listeners to the engine's reader view and the license listener to
     * the engine, then loads the EPUB at [bookUri] into the engine (loadEpubPublication), with the
     * signed-in user's uid as the reading session's user token.
     */
    fun setupReaderView() {
        val view = readerView
        view.removeOnVisibleContentChangedListener(visibleContentListener)
        view.addOnVisibleContentChangedListener(visibleContentListener)
        view.removeOnPageProgressionTimelineEventListener(pageProgressionListener)
        view.addOnPageProgressionTimelineEventListener(pageProgressionListener)
        view.removeOnMouseEventListener(mouseListener)
        view.addOnMouseEventListener(mouseListener)
        view.removeOnSelectionChangedListener(selectionListener)
        view.addOnSelectionChangedListener(selectionListener)
        val engine = readingSystemEngine!!
        licenseListener?.let { engine.removeOnLicenseEventListener(it) }
        val listener = LicenseEventLogger(this)
        licenseListener = listener
        engine.addOnLicenseEventListener(listener)
        // The book's path comes as the download's file URI (file:///...) or as a plain path.
        val file = java.io.File(android.net.Uri.parse(bookUri).path!!)
        val dataSource = object : RandomAccessDataSource {
            override val size: Long get() = file.length()

            override fun fetchChunk(start: Long, end: Long): ByteArray =
                java.io.RandomAccessFile(file, "r").use { randomAccessFile ->
                    ByteArray((end - start).toInt()).also { randomAccessFile.seek(start); randomAccessFile.readFully(it) }
                }
        }
        viewModelScope.launch {
            val uid = authService.currentUser()?.uid ?: authService.flow.awaitFirst()
            loadEpubPublication(this@ReaderViewModel, dataSource, ReadingSessionOptions(userToken = uid))
        }
    }

    /** A click on the text (not on an annotation) turns the page by where it landed. */
    suspend fun onTextClicked(event: MouseEngineEventData) {
        turnPageOnClick(event, this)
    }

    /**
     * Fetches the content rects of [pages] and keeps each rect that does not intersect one kept
     * before it; the kept rects go into the reader state.
     */
    suspend fun filterOverlappingRects(pages: List<VisiblePageData>) {
        val kept = mutableListOf<VisibleContentRectData>()
        for (page in pages) {
            val rects = readerView.fetchRectsForVisibleContent(page).successDataOrNull()?.rects ?: continue
            for (rect in rects) {
                if (kept.none { rectsIntersect(it.clientRect, rect.clientRect) }) kept.add(rect)
            }
        }
        val state = readerStateSubject.value ?: ReaderViewState()
        readerStateSubject.onNext(state.copy(visibleContentRects = kept))
    }

    private fun rectsIntersect(a: Rect, b: Rect): Boolean =
        a.x < b.x + b.width && b.x < a.x + a.width && a.y < b.y + b.height && b.y < a.y + a.height

    /** The visible pages changed: their content rects, then the word counts of rects and range. */
    suspend fun updateVisiblePages(visiblePages: List<VisiblePageData>) {
        filterOverlappingRects(visiblePages)
        UpdatePageRangeJob(this).run()
    }

    /** The word count of each content rect (VisibleContentRectData) into the reader state. */
    suspend fun updateWordCounts(visibleContentRects: List<Any>) {
        val counts = visibleContentRects.map { fetchWordCount((it as VisibleContentRectData).locator).first ?: 0 }
        val state = readerStateSubject.value ?: ReaderViewState()
        readerStateSubject.onNext(state.copy(visibleContentRectsWordCounts = counts))
    }

    /**
     * The number of words in [range] (its length on the word timeline) and the book's difficulty
     * (lix); the count is null without a range, a timeline or when the timeline fails.
     */
    suspend fun fetchWordCount(range: SimpleLocatorData?): Pair<Int?, Long?> {
        val timelineRange = if (range == null) null else contentTimeline?.fetchTimelineRange(range)?.successDataOrNull()
        return Pair(timelineRange?.let { it.end - it.start }, bookEvents.value?.lix)
    }

    /**
     * The next book bite ahead of [range]'s start on the word timeline and the minutes to it at the
     * reader's velocity (words per minute) into the reader state; -1 minutes when none is ahead.
     */
    fun estimateBookmarkPage(locator: SimpleLocatorData, range: ContentPositionTimelineRange) {
        val next = dorbeLia.firstOrNull { it.wordOffset > range.start }
        val minutes = next?.let { ((it.wordOffset - range.start) / readerProfile.readingVelocity.toDouble()).toInt() } ?: -1
        val state = readerStateSubject.value ?: ReaderViewState()
        readerStateSubject.onNext(state.copy(nextBookBite = next, minutesToNextBookBite = minutes))
    }

    /** The compiled form with an explicit continuation; it does not suspend, so it returns Unit. */
    fun estimateBookmarkPage(locator: SimpleLocatorData?, range: ContentPositionTimelineRange?, continuation: Continuation<Any?>): Any? {
        if (locator != null && range != null) estimateBookmarkPage(locator, range)
        return Unit
    }

    /** Restores progress at [locator]: the book bites ahead of it on [timeline] (fetchDorbeLia). */
    suspend fun updateProgress(locator: SimpleLocatorData, timeline: PageProgressionTimeline) {
        fetchDorbeLia(this, locator, timeline)
    }

    /** How the open book can be read aloud (ReaderMode: TTS, media overlay, audiobook), as it offers. */
    val audioBookTypes = MutableStateFlow<List<ReaderMode>>(emptyList())

    /**
     * When connected and the reader's selected organization is an education one, adds
     * ReaderMode.AudioBook for a [book] that has an audiobook edition among its relationships.
     */
    suspend fun addAudioBookTypeIfEducation(isConnected: Boolean, book: Book) {
        if (!isConnected) return
        val profile = userRepository.profileSubject.value ?: return
        if (OrganizationContext.Education !in profile.organizationOrigins[profile.selectedOrg].orEmpty()) return
        if (book.relationships.none { it.materialType == BookType.Audiobook }) return
        val current = audioBookTypes.value
        if (ReaderMode.AudioBook !in current) audioBookTypes.value = current + ReaderMode.AudioBook
    }

    /**
     * Listen and read (the reader's listen button): borrows the book's audiobook edition
     * (LoanManager-request_loan), asks its stream (LoanManager-request_stream_playlist) and starts an
     * AudioBookPlayer on it at the saved listen-and-read point (BookmarkSyncJob); the e-book loan's id
     * goes with the listening stats; the positions it publishes are saved (FlowCollectJob). A player
     * already playing is stopped first.
     */
    suspend fun startAudioBook(source: ListenSource) {
        val audiobook = currentBook.relationships.first { it.materialType == BookType.Audiobook }
        val audioLoan = loanRepository.requestLoan("LoanManager-request_loan", mapOf("materialId" to audiobook.materialId)).loan!!
        val url = loanRepository.getStreamUrl(mapOf("loanId" to audioLoan.id)).playlistUrl
        audioPlaybackState.value?.stopPlayback()
        val player = AudioBookPlayer(context, url, audioLoan, loan!!.id, progressRepository, statsRepository::sendAudiobookStat) { readerProfile as Profile }
        audioPlaybackState.value = player
        player.launch { FlowCollectJob(player).run() }
        BookmarkSyncJob(player).run()
        player.player.play()
    }

    /**
     * The listen button for [source]: the audiobook mode borrows and plays the audiobook
     * ([startAudioBook]); TTS and the media overlay read the book aloud with its TtsPlayer, as the
     * first commit's mode selector and player controls do: the first press selects the mode and
     * attaches its player (TtsPlayer.enable), each press plays or pauses (ReaderMediaControl).
     * Before the publication has loaded there is no TtsPlayer and nothing happens.
     */
    suspend fun startListening(source: ListenSource) {
        if (source.mode == ReaderMode.AudioBook) return startAudioBook(source)
        val tts = renderConfigState.value ?: return
        if (!readingAloud) {
            tts.selectedMode = source.mode
            tts.enable()
        }
        ReaderMediaControl(tts, 1).invoke()
    }

    /** The publication's navigation (TOC and custom collections), once fetched. */
    val navigationData = MutableStateFlow<ReaderPublicationNavigationData?>(null)

    /** The publication's word timeline (the same as [contentTimeline]). */
    val contentPositionTimeline: ContentPositionTimeline? get() = contentTimeline

    /**
     * The page index of [locator] on the reader view's page progression timeline and its range on
     * the word timeline; each is null when its timeline is missing or the fetch fails.
     */
    suspend fun fetchPageRange(locator: SimpleLocatorData): Pair<Int?, ContentPositionTimelineRange?> {
        val pageIndex = readerView.pageProgressionTimeline?.fetchPositionFromLocator(locator)?.successDataOrNull()?.pageIndex
        val range = contentTimeline?.fetchTimelineRange(locator)?.successDataOrNull()
        return Pair(pageIndex, range)
    }

    /** The reader settings as a flow, for the reader screen. */
    val readerSettingsFlow: kotlinx.coroutines.flow.Flow<ReaderSettingsV2> by lazy { readerSettings.asFlow() }

    /** The loaded publication, read again each time the reader's readiness changes. */
    val publicationFlow: kotlinx.coroutines.flow.Flow<EpubReaderPublication?> by lazy { isReaderReady.map { publication } }

    /** The signed-in user's profile, for the reader screen. */
    val profile: kotlinx.coroutines.flow.Flow<BaseProfile> by lazy { userRepository.profileSubject.asFlow() }

    /** The page stats of each location the reader navigates to. */
    val navigationEvents: io.reactivex.rxjava3.core.Observable<PageStatsData> get() = uiStateSubject

    /** The reader screen's state snapshots. */
    val readerEvents: io.reactivex.rxjava3.core.Observable<ReaderViewState> get() = readerStateSubject

    /** Starts the reader's subscriptions (readerSetupCoroutine), after every member above is set. */
    init {
        // The signed-in user's profile becomes readerProfile (reading velocity, history consent) and
        // the onboarding state; its stats of today go to the reader state (ReaderActionHandler kind 1).
        val onboarding = app.reader.ProfileOnboardingHandler(this)
        subscribeTo(userRepository.profileSubject.doOnNext(onboarding).switchMap(onboarding), onNext = app.reader.ReaderActionHandler(this, 1))
        viewModelScope.launch(block = app.reader.readerSetupCoroutine(this))
    }

    companion object {
        /** [options] with swipe navigation by touch turned on or off. */
        @JvmStatic
        fun withSwipeNavigation(options: ReaderViewOptions, enabled: Boolean): ReaderViewOptions {
            val gestures = options.gestureOptions
            val swipe = gestures.swipeNavigation
            return options.copy(
                gestureOptions = gestures.copy(
                    swipeNavigation = swipe.copy(pointerTypes = swipe.pointerTypes.copy(touch = enabled))
                )
            )
        }
    }
}
