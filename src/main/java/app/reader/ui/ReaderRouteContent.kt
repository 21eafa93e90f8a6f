package app.reader.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.audio.CallbackDispatcher
import app.downloads.Result
import app.reader.ContextAction
import app.reader.PageStatsData
import app.reader.ReaderActionHandler
import app.reader.ReaderMode
import app.reader.ReaderViewState
import app.reader.isDarkBackground
import app.reader.listen.ListenSource
import app.reader.model.ListenSession
import app.reader.model.ReaderUiState
import app.reader.navigation.ReaderNavigator
import app.reader.webview.LocalReadingSystemView
import app.theme.AppColors
import app.ui.components.DisposableEffectLambda
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch
import reader.ReaderViewModel

/**
 * The reader route's content: the first commit's page layout ([BookReaderLayout]) with the reading
 * engine's view as its WebView (built by [ReadingSystemViewFactory], which hands it to the view
 * model), its reading aid, page progress, bookmark dialogs and listen button; over it a spinner while
 * loading, a top bar (back, title, contents) and the contents list. For an audiobook the listen button
 * opens the player card ([ListenPlayerSheet], its session the view model's audiobook player), whose Play
 * shows the listen-and-read onboarding ([ListenReadOnboardingPrompt]) until it is done, else starts
 * listening ([ReaderViewModel.startListening]); a book read aloud (TTS, media overlay) plays or pauses
 * at once. A book with several modes first shows the mode picker ([PageNavigatorSheet]). The settings button (enabled once the book has pages) opens the
 * settings sheet ([ReaderSettingsContent]), whose updates go to [CallbackDispatcher] kind 10.
 * [platformService] is told when a bookmark dialog closes, so the host can end its selection menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
    val showContents = remember { mutableStateOf(false) }
    val touchStartY = remember { mutableStateOf(0f) }
    val moveCount = remember { mutableStateOf(0) }
    val touchSlop = LocalViewConfiguration.current.touchSlop
    val textColor = if (config.backgroundColor.isDarkBackground()) AppColors.LightColor else AppColors.DarkColor

    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // The engine view is built once per configuration; building it sets the engine on the
        // view model, which then opens the book.
        val factory = remember(configurationChanges.value, readingAidEnabled.value) {
            ReadingSystemViewFactory(ReaderActionHandler(viewModel, 16), readingAidEnabled.value, touchSlop, touchStartY, moveCount)
        }
        // The first commit's page layout (engine view, reading aid, page progress, listen button,
        // bookmark dialogs) under the top bar; its reader WebView is the engine's view.
        val state = viewState.value
        val closeBookmark = { _: ReaderUiState ->
            viewModel.readerStateSubject.onNext(state.copy(selectedBookmark = Result(null), contextAction = ContextAction.None))
            platformService(Unit)
        }
        val listenLoading = remember { mutableStateOf(false) }
        val showControls = remember { mutableStateOf(true) }
        val openSheet = remember { mutableStateOf(false) }
        val selection = remember { mutableStateOf(ReaderSelection.None) }
        val sheetVisible = remember { mutableStateOf(false) }
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val showPlayer = remember { mutableStateOf(false) }
        // The listen button's mode picker (the first commit's PageNavigatorSheet, its Listen tab): shown when the book
        // offers several modes and nothing is read aloud yet; a picked TTS or media overlay mode starts listening.
        val tts = viewModel.renderConfigState.collectAsStateWithLifecycle().value
        val listenTab = remember { mutableStateOf(false) }
        val pickedMode = remember { mutableStateOf<ReaderMode?>(null) }
        LaunchedEffect(pickedMode.value) { pickedMode.value?.let { mode -> pickedMode.value = null; launchDefaultSelection(scope, sheetState, sheetVisible); scope.launch { viewModel.startListening(ListenSource(mode)) } } }
        Box(modifier = Modifier.fillMaxSize().padding(top = 56.dp).alpha(if (contentVisible.value) 1f else 0f)) {
            CompositionLocalProvider(LocalReadingSystemView provides factory) {
                BookReaderLayout(
                    { }, uiState, config, { }, { _: Offset -> listenTab.value = false; handleSelectedItem(showControls, openSheet, selection, scope, sheetState, sheetVisible, ReaderTab.Settings) }, { _, _ -> },
                    { bookmark: BookmarkV2 ->
                        // A bookmark of a new selection has no id yet; an edited one keeps its own.
                        scope.launch { if (bookmark.id.isEmpty()) viewModel.createBookmark(bookmark.copy(materialId = loan.value?.materialId ?: "")) else viewModel.updateNote(bookmark) }
                        closeBookmark(uiState)
                    },
                    closeBookmark, MaterialTheme.colorScheme.background, { },
                    { source: ListenSource ->
                        if (modes.value.size > 1 && tts != null && !viewModel.readingAloud) { listenTab.value = true; handleSelectedItem(showControls, openSheet, selection, scope, sheetState, sheetVisible, ReaderTab.Listen) }
                        else if (source.mode == ReaderMode.AudioBook) showPlayer.value = true else viewModel.startListening(source)
                    },
                    uiState.totalPages > 0, isReaderReady.value, 0.dp, isReaderReady.value && publication.value != null, textColor
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = navigator.onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = textColor)
            }
            Text(
                text = uiState.title.ifEmpty { loan.value?.title ?: "" },
                color = textColor,
                modifier = Modifier.weight(1f)
            )
            if (!navigationData.value?.navigationCollections.isNullOrEmpty()) {
                IconButton(onClick = { showContents.value = !showContents.value }) {
                    Icon(Icons.AutoMirrored.Filled.List, contentDescription = null, tint = textColor)
                }
            }
        }

        if (isLoading.value) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }

        val collections = navigationData.value?.navigationCollections.orEmpty()
        if (showContents.value && collections.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 56.dp)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                items(collections.flatMap { it.children }) { item ->
                    Text(
                        text = item.textContent,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                showContents.value = false
                                val locator = item.locator
                                if (locator != null) scope.launch { viewModel.goToLocation(locator, item.textContent) }
                            }
                            .padding(16.dp)
                    )
                }
            }
        }

        val player = viewModel.audioPlaybackState.collectAsStateWithLifecycle().value
        val session = player?.let { ListenSession(ListenSource(ReaderMode.AudioBook), it.loan.title, it.playbackStateFlow.value.isPlaying) }
        val showOnboarding = remember { mutableStateOf(false) }
        val startListening: suspend () -> Unit = { showOnboarding.value = false; uiState.listenSource?.let { startAudioBookCoroutine({ viewModel.startListening(it) }, listenLoading) } }
        // The first commit's card parts: its position effect (observeSeeking's 5-second timer; the player stops
        // when the effect ends) and its seek slider (ToggleFlagLambda: a drag moves the shown position, the release seeks).
        val isSeeking = remember { mutableStateOf(false) }
        if (player != null) DisposableEffect(player, effect = DisposableEffectLambda(player, scope, isSeeking, 0))
        if (showPlayer.value) Column(modifier = Modifier.align(Alignment.BottomCenter).background(MaterialTheme.colorScheme.surface)) {
            if (player != null) Slider(player.playbackStateFlow.value.currentPosition.toFloat(), ToggleFlagLambda(isSeeking, player),
                onValueChangeFinished = { ToggleFlagLambda(player, isSeeking)(player.playbackStateFlow.value.currentPosition) }, valueRange = 0f..player.playbackStateFlow.value.totalDuration.toFloat())
            ListenPlayerSheet(session, emptyList(), showControls, openSheet, selection, scope, sheetState, sheetVisible, showPlayer, uiState, startListening, showOnboarding)
        }
        ListenReadOnboardingPrompt(startListening, showControls, openSheet, selection, scope, sheetState, sheetVisible, showOnboarding)
        // The settings button's sheet: the first commit's settings panel, its updates applied and saved by CallbackDispatcher kind 10;
        // opened from the listen button, the mode picker.
        if (sheetVisible.value) ModalBottomSheet(onDismissRequest = { launchDefaultSelection(scope, sheetState, sheetVisible) }, sheetState = sheetState) {
            if (listenTab.value && tts != null) PageNavigatorSheet(modes.value, tts, pickedMode, MaterialTheme.colorScheme.outlineVariant, listenLoading.value) { showPlayer.value = true; launchDefaultSelection(scope, sheetState, sheetVisible) }
            else ReaderSettingsContent(config, viewModel, { f -> CallbackDispatcher(1, viewModel, ReaderViewModel::class.java, "updateSettings", "updateSettings(Lcom/dorbelia/core/models/ReaderSettingsV2;)V", 0, 10).invoke(config.f()) }, sheetVisible.value, viewModel.ttsUtil, state.languages.map { it.toString() }, viewModel.ttsConfig.isEnabled)
        }
    }
}
