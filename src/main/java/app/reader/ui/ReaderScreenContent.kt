@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)

package app.reader.ui

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rxjava3.subscribeAsState
import app.reader.BookmarkListState
import app.reader.ReaderDrawerState
import app.reader.ReaderViewState
import app.reader.SearchResults
import locator.SimpleLocatorData
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.ActionProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.reader.ReaderMode
import app.reader.listen.ListenSource
import app.ui.components.DisposableEffectLambda
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reader.model.ListenSession
import app.reader.model.ReaderActions
import app.reader.model.ReaderCallbacks
import app.reader.model.ReaderUiState
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import kotlinx.coroutines.CoroutineScope

/**
 * The reader screen's content: a list whose first item is the reading-session info and whose
 * second is the page ([BookReaderLayout]), a top bar with back, contents and bookmarks, and a bottom
 * sheet showing [tabState]'s panel: the listen mode picker ([PageNavigatorSheet]), else the first
 * commit's sheet ([ModalSheetContent]: the chapters, the settings ([ReaderSettingsContent] through
 * [ReaderSettingsSheet], its updates to [onSettingsChange]), the view model's bookmarks). The listen button takes the
 * view model's modes ([ReaderActions.viewModel]): with several and nothing read aloud the picker, for
 * an audiobook the player card ([ListenPlayerSheet], with the first commit's card content
 * [AnimatedPanelLambda] while the view model holds the player, and the position effect), else it
 * plays or pauses at once; the card's Play asks the listen-and-read onboarding
 * ([ListenReadOnboardingPrompt]) until it is done, else starts listening.
 */
@Composable
fun ReaderScreenContent(
    onBack: () -> Unit,
    onLoanAction: (ILoan?) -> Unit,
    onChapterSelected: (String) -> Unit,
    loan: ILoan?,
    sheetState: SheetState,
    showListenPlayer: MutableState<Boolean>,
    navigationData: ReaderPublicationNavigationData?,
    pageLayout: ReaderUiState,
    settings: ReaderSettingsV2,
    onBookmarkSave: (BookmarkV2) -> Unit,
    actions: ReaderActions,
    tabState: MutableState<ReaderTab>,
    onHighlight: (String, String) -> Unit,
    scope: CoroutineScope,
    onNavigate: (String, String, Int) -> Unit,
    onSettingsChange: (ReaderSettingsV2, Boolean) -> Unit,
    showControls: MutableState<Boolean>,
    listenSession: ListenSession?,
    items: List<Any>,
    isWide: MutableState<Boolean>,
    controlsVisible: MutableState<Boolean>,
    selection: MutableState<ReaderSelection>,
    keepControls: MutableState<Boolean>,
    onListenSettings: (ReaderSettingsV2) -> Unit,
    showOnboarding: MutableState<Boolean>,
    isSheetVisible: MutableState<Boolean>,
    listState: LazyListState,
    backgroundColor: Color,
    callbacks: ReaderCallbacks,
    appTheme: State<AppThemeData?>,
    primaryColor: Color,
    onWebViewCreated: (WebView) -> Unit,
    onBookmarkChange: (BookmarkV2, String) -> Unit,
    onDismissBookmark: (ReaderUiState) -> Unit,
    onReadingAidStep: (Int) -> Unit,
    onSearch: (String) -> Unit,
    isDarkBackground: State<Boolean>,
    hasPages: State<Boolean>,
    settingsYOffset: Dp,
    downloadStatus: DownloadStatus,
    onDownload: (DownloadStatus) -> Unit,
    isOnline: Boolean,
    windowWidth: Int,
    settingsButtonPosition: MutableState<Offset>,
) {
    val iconColor = if (isDarkBackground.value) Color.White else primaryColor
    val viewModel = actions.viewModel
    val modes = viewModel.audioBookTypes.collectAsStateWithLifecycle()
    val tts = viewModel.renderConfigState.collectAsStateWithLifecycle().value
    val player = viewModel.audioPlaybackState.collectAsStateWithLifecycle().value
    val listenLoading = remember { mutableStateOf(false) }
    // The listen tab's mode picker (the first commit's PageNavigatorSheet): a picked TTS or media overlay mode starts listening.
    val pickedMode = remember { mutableStateOf<ReaderMode?>(null) }
    LaunchedEffect(pickedMode.value) { pickedMode.value?.let { mode -> pickedMode.value = null; launchDefaultSelection(scope, sheetState, isSheetVisible); scope.launch { viewModel.startListening(ListenSource(mode)) } } }
    // The player card's Play (and its listen-and-read onboarding's start) borrows and plays the audiobook edition, whatever mode the list names first.
    val startListening: suspend () -> Unit = { showOnboarding.value = false; startAudioBookCoroutine({ viewModel.startListening(ListenSource(ReaderMode.AudioBook)) }, listenLoading) }
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            item { ReadingSessionInfo(scope, listState, 1f, pageLayout, 240.dp) }
            item {
                Box(modifier = Modifier.fillParentMaxSize()) {
                    BookReaderLayout(
                        onWebViewCreated,
                        pageLayout,
                        settings,
                        { showControls.value = !showControls.value },
                        { position: Offset ->
                            settingsButtonPosition.value = position
                            tabState.value = ReaderTab.Settings
                            handleSelectedItem(showControls, keepControls, selection, scope, sheetState, isSheetVisible, ReaderTab.Settings)
                        },
                        onBookmarkChange,
                        onBookmarkSave,
                        onDismissBookmark,
                        backgroundColor,
                        onReadingAidStep,
                        { source: ListenSource ->
                            // Several modes and nothing read aloud yet: the Listen tab's mode picker (as ReadingModeSelector);
                            // an audiobook opens the player card; TTS or a media overlay plays or pauses at once.
                            if (modes.value.size > 1 && tts != null && !viewModel.readingAloud) { tabState.value = ReaderTab.Listen; handleSelectedItem(showControls, keepControls, selection, scope, sheetState, isSheetVisible, ReaderTab.Listen) }
                            else if (source.mode == ReaderMode.AudioBook) showListenPlayer.value = true else viewModel.startListening(source)
                        },
                        hasPages.value,
                        settings.isAutoReadingAidEnabled,
                        settingsYOffset,
                        controlsVisible.value && showControls.value,
                        iconColor
                    )
                }
            }
        }

        if (showControls.value) {
            Row(modifier = Modifier.fillMaxWidth().align(Alignment.TopStart), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = iconColor)
                }
                Text(text = pageLayout.title.ifEmpty { loan?.title ?: "" }, color = iconColor, modifier = Modifier.weight(1f))
                if (navigationData != null) {
                    IconButton(onClick = {
                        tabState.value = ReaderTab.TOC
                        handleSelectedItem(showControls, keepControls, selection, scope, sheetState, isSheetVisible, ReaderTab.TOC)
                    }) { Text("≡", color = iconColor) }
                }
                // The sheet's bookmarks tab.
                TextButton(onClick = {
                    tabState.value = ReaderTab.Bookmarks
                    handleSelectedItem(showControls, keepControls, selection, scope, sheetState, isSheetVisible, ReaderTab.Bookmarks)
                }) { Text(stringResource(R.string.bookmarks_tab), color = iconColor) }
            }
        }

        // The player card (the first commit's ListenPlayerSheet, its session the view model's audiobook player) with,
        // while the view model holds an audiobook player, the card's content (the first commit's AnimatedPanelLambda:
        // its slider's ToggleFlagLambda, a drag moves the shown position, the release seeks; skip, play and sleep
        // timer callbacks) and position effect (observeSeeking's 5-second timer; the player stops when the effect ends).
        val isSeeking = remember { mutableStateOf(false) }
        if (player != null) DisposableEffect(player, effect = DisposableEffectLambda(player, scope, isSeeking, 0))
        if (showListenPlayer.value) Column(modifier = Modifier.align(Alignment.BottomCenter).background(MaterialTheme.colorScheme.surface)) {
            AnimatedVisibility(visible = player != null) {
                if (player != null) AnimatedPanelLambda(0, { }, { }, downloadStatus, { onDownload(it as DownloadStatus) }, { },
                    player.playbackStateFlow, isSeeking, player, ActionProvider { })(this, currentComposer, 0)
            }
            ListenPlayerSheet(
                listenSession, items, showControls, keepControls, selection, scope, sheetState, isSheetVisible,
                showListenPlayer, pageLayout, startListening, showOnboarding
            )
        }
    }

    // The first commit's sheet (ModalSheetContent) shows the open tab's panel: contents, search results (none
    // while nothing searches), settings, bookmarks, highlights; its closes set the tab to None, which hides the sheet.
    val viewState = viewModel.readerStateSubject.subscribeAsState(ReaderViewState())
    val panelSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
    val searchResults = remember { mutableStateOf<SearchResults?>(null) }
    val panelStates = remember { List(6) { mutableStateOf<Any?>(null) } }
    LaunchedEffect(tabState.value) { if (tabState.value == ReaderTab.None && isSheetVisible.value) launchDefaultSelection(scope, sheetState, isSheetVisible) }
    if (isSheetVisible.value) {
        ModalBottomSheet(
            onDismissRequest = { launchDefaultSelection(scope, sheetState, isSheetVisible) },
            sheetState = sheetState
        ) {
            if (tabState.value == ReaderTab.Listen && tts != null) PageNavigatorSheet(modes.value, tts, pickedMode, MaterialTheme.colorScheme.outlineVariant, listenLoading.value) { showListenPlayer.value = true; launchDefaultSelection(scope, sheetState, isSheetVisible) }
            else ModalSheetContent(
                navigationData, viewState.value, settings, { updated -> onSettingsChange(updated as ReaderSettingsV2, true) },
                ReaderDrawerState(viewModel, actions.languages), tabState, { _, _ -> }, scope, panelSheet,
                { location, text, _ -> (location as? SimpleLocatorData)?.let { scope.launch { viewModel.goToLocation(it, text.toString()) } } },
                { _, _ -> }, searchResults, BookmarkListState(), viewState.value.bookmarks,
                panelStates[0], panelStates[1], panelStates[2], panelStates[3],
                { bookmark -> (bookmark as? BookmarkV2)?.let { scope.launch { viewModel.goToLocation(SimpleLocatorData(viewModel.publication?.defaultLocatorUrl ?: "", listOf(it.cfi)), it.selectionText) } } },
                panelStates[4], panelStates[5]
            )(this, currentComposer, 0)
        }
    }

    ListenReadOnboardingPrompt(
        startListening, showControls, keepControls, selection, scope, sheetState, isSheetVisible, showOnboarding
    )
}
