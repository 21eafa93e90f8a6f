package app.reader.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.audio.CallbackDispatcher
import app.downloads.Result
import app.reader.ContextAction
import app.reader.PageStatsData
import app.reader.ReaderActionHandler
import app.reader.ReaderMode
import app.reader.ReaderViewState
import app.reader.listen.ListenSource
import app.reader.model.ListenSession
import app.reader.model.ReaderUiState
import app.reader.navigation.ReaderNavigator
import app.reader.webview.LocalReadingSystemView
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch
import reader.ReaderViewModel
import androidx.compose.ui.platform.LocalConfiguration
import app.reader.model.ReaderActions
import app.reader.model.ReaderCallbacks
import com.dorbelia.core.models.DownloadStatus

/**
 * The reader route's content: the first commit's [ReaderScreen] with the reading engine's view as
 * its page's WebView (built by [ReadingSystemViewFactory], which hands it to the view model), hidden
 * until the book has loaded. Its inputs come from the view model: the page
 * layout, settings (updates to [CallbackDispatcher] kind 10), the bookmark save and dismiss (which
 * tells [platformService], so the host can end its selection menu), the audiobook player's session,
 * the connection; [ReaderActions] hands it the view model for its listen button, player card and
 * settings sheet. The search, loan, download and highlight callbacks have nothing behind them.
 */
@Composable
fun ReaderRouteContent(
    viewModel: ReaderViewModel,
    platformService: (Any?) -> Unit,
    navigator: ReaderNavigator,
    readingAidEnabled: State<Boolean>,
    isReaderReady: State<Boolean>,
    settings: State<ReaderSettingsV2>,
    publication: State<EpubReaderPublication?>,
    isLoading: State<Boolean>,
    navigationData: State<ReaderPublicationNavigationData?>,
    configurationChanges: MutableState<Int>,
    navigationEvents: Observable<PageStatsData>,
    readerEvents: Observable<ReaderViewState>,
    contentVisible: MutableState<Boolean>,
    loan: State<ILoan?>,
) {
    val viewState = readerEvents.subscribeAsState(ReaderViewState())
    val pageStats = navigationEvents.subscribeAsState(null as PageStatsData?)
    val modes = viewModel.audioBookTypes.collectAsStateWithLifecycle()
    val uiState = ReaderUiState.from(viewState.value, pageStats.value, modes.value.firstOrNull()?.let { ListenSource(it) })
    val config = settings.value
    val scope = rememberCoroutineScope()
    val touchStartY = remember { mutableStateOf(0f) }
    val moveCount = remember { mutableStateOf(0) }
    val touchSlop = LocalViewConfiguration.current.touchSlop
    val isOnline = viewModel.connectivityMonitor.connectedSubject.subscribeAsState(true)
    val showControls = remember { mutableStateOf(true) }
    val keepControls = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // The engine view is built once per configuration; building it sets the engine on the
        // view model, which then opens the book.
        val factory = remember(configurationChanges.value, readingAidEnabled.value) {
            ReadingSystemViewFactory(ReaderActionHandler(viewModel, 16), readingAidEnabled.value, touchSlop, touchStartY, moveCount)
        }
        val state = viewState.value
        val closeBookmark = { _: ReaderUiState ->
            viewModel.readerStateSubject.onNext(state.copy(selectedBookmark = Result(null), contextAction = ContextAction.None))
            platformService(Unit)
        }
        val player = viewModel.audioPlaybackState.collectAsStateWithLifecycle().value
        val session = player?.let { ListenSession(ListenSource(ReaderMode.AudioBook), it.loan.title, it.playbackStateFlow.value.isPlaying) }
        Box(modifier = Modifier.fillMaxSize().alpha(if (contentVisible.value) 1f else 0f)) {
            CompositionLocalProvider(LocalReadingSystemView provides factory) {
                ReaderScreen(
                    MaterialTheme.colorScheme.background, uiState, config, { }, { bookmark: BookmarkV2 ->
                        // A bookmark of a new selection has no id yet; an edited one keeps its own.
                        scope.launch { if (bookmark.id.isEmpty()) viewModel.createBookmark(bookmark.copy(materialId = loan.value?.materialId ?: "")) else viewModel.updateNote(bookmark) }
                        closeBookmark(uiState)
                    },
                    navigationData.value, { _, _, _ -> }, navigator.onBack, { _, _ -> }, closeBookmark, { },
                    { updated, _ -> CallbackDispatcher(1, viewModel, ReaderViewModel::class.java, "updateSettings", "updateSettings(Lcom/dorbelia/core/models/ReaderSettingsV2;)V", 0, 10).invoke(updated) },
                    showControls, { }, loan.value, { }, { }, isOnline.value, ReaderActions(viewModel, state.languages.map { it.toString() }),
                    session, DownloadStatus(), { }, { }, object : ReaderCallbacks {}, LocalConfiguration.current.screenWidthDp,
                    keepControls, emptyList(), { _, _ -> }
                )
            }
        }
    }
}
