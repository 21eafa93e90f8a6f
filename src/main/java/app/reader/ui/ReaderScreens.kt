/*
 * Builds the reader's Compose screens: a route that collects the view model's flows and keeps the
 * screen awake, a screen that holds sheet, scroll and animation state and passes it to
 * ReaderScreenContent, and a page layout that hosts the WebView with bottom controls, page
 * progress and bookmark dialogs. Sheet and tab changes all go through handleSelectedItem. When
 * controls are showing and a ReaderSelection entry matches, it updates the selection. Otherwise it
 * launches switchSheet to show or hide the modal bottom sheet. The listen player and onboarding
 * prompt send their callbacks back through these helpers, and checkReadOnboarding decides whether
 * onboarding comes before playback starts. Callers own the MutableState objects (showControls,
 * openSheet, selectedTab, isSheetVisible) that these functions read and write.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.reader.ui

import android.app.Activity
import android.content.res.Configuration
import android.view.WindowManager
import android.webkit.WebView
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.reader.bookmarks.BookmarkDialog
import app.reader.listen.ListenPlayer
import app.reader.listen.ListenReadOnboardingDialog
import app.reader.listen.ListenSource
import app.reader.ContextAction
import app.reader.model.ListenSession
import app.reader.model.ReaderActions
import app.reader.model.ReaderCallbacks
import app.reader.model.ReaderUiState
import reader.ReaderViewModel
import app.reader.isDarkBackground
import app.reader.navigation.ReaderNavigator
import app.reader.readingaid.ReadingAidOverlay
import app.reader.webview.ReaderWebView
import app.ui.components.LinearProgress
import app.ui.components.ReaderIconButton
import app.theme.AppColors
import app.theme.AppTheme
import app.ui.theme.ReaderDimens
import app.ui.theme.appThemeFlow
import app.ui.util.isLandscape
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.shared.title
import app.reader.label
import com.dorbelia.library.R

/**
 * Stacks the WebView (or a preview placeholder), the bottom control bar and, when reading aid is
 * on, the overlay in one full-screen Box. It then adds a bookmark dialog for a selected bookmark
 * and another for a bookmark context action; the two checks are independent, so both dialogs are
 * composed in the same pass when both conditions hold.
 */
@Composable
fun BookReaderLayout(
    clearSelection: (WebView) -> Unit,
    pageLayout: ReaderUiState,
    readerSettings: ReaderSettingsV2,
    onCenterClick: () -> Unit,
    onSettingsClick: (Offset) -> Unit,
    onBookmarkChange: (BookmarkV2, String) -> Unit,
    onBookmarkSave: (BookmarkV2) -> Unit,
    onDismissBookmark: (ReaderUiState) -> Unit,
    backgroundColor: Color,
    onReadingAidStep: (Int) -> Unit,
    onListenClick: suspend (ListenSource) -> Unit,
    settingsEnabled: Boolean,
    isReadingAidPlaying: Boolean,
    controlsOffset: Dp,
    showControls: Boolean,
    iconColor: Color
) {
    val configuration = LocalConfiguration.current
    // Holds the WebView once ReaderWebView reports it; it stays null in preview mode and before
    // creation, and the overlay receives it in either state.
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    val scope = rememberCoroutineScope()
    // A MutableState shared with ReadingAidOverlay; it starts false, so the stepping controls
    // appear as soon as reading aid is enabled.
    val overlayHidden = remember { mutableStateOf(false) }
    // Written on every layout of the settings button so the click can report where the button sits
    // in the root; it stays Offset.Zero until the first layout pass.
    val settingsButtonPosition = remember { mutableStateOf(Offset.Zero) }
    // Keyed on both values, so toggling either one rebuilds the state; it is true only while
    // reading aid is on and the overlay has not set overlayHidden, which the overlay receives as
    // its hidden flag.
    val steppingControlsShown = remember(overlayHidden.value, readerSettings.isReadingAidEnabled) {
        mutableStateOf(readerSettings.isReadingAidEnabled && !overlayHidden.value)
    }

    // The listen button border, the centre button and page progress all use this colour, so they
    // turn white together whenever the stepping controls are shown.
    val controlsColor = if (steppingControlsShown.value) Color.White else iconColor
    val spacing = ReaderDimens.spacing

    Box(modifier = Modifier.fillMaxSize().background(backgroundColor).zIndex(10f)) {
        Box(modifier = Modifier.fillMaxWidth().align(Alignment.TopStart))

        // The top inset is always 20 dp. The bottom inset is 108 dp for pre-paginated layouts and
        // 58 dp otherwise, which keeps the page clear of the bottom bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 20.dp, bottom = if (pageLayout.isPrePaginated) 108.dp else 58.dp)
                .align(Alignment.CenterStart)
        ) {
            // LocalInspectionMode is true in previews, where a real WebView cannot be created, so
            // a labelled placeholder is drawn instead.
            if (!LocalInspectionMode.current) {
                // The creation callback first stores the WebView for the overlay and then passes
                // it to clearSelection.
                ReaderWebView({ webView: WebView ->
                    webViewState.value = webView
                    clearSelection(webView)
                }, false)
            } else {
                Box(modifier = Modifier.fillMaxSize().background(AppColors.LightColor)) {
                    Text("Reader", modifier = Modifier.align(Alignment.Center))
                }
            }
        }

        // The bar is anchored to the bottom edge and shifted by controlsOffset, so positive values
        // push it down and negative values lift it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = spacing.large, end = spacing.large, bottom = spacing.medium)
                .align(Alignment.BottomCenter)
                .offset(y = controlsOffset)
                .zIndex(10f)
        ) {
            if (showControls) {
                Row(modifier = Modifier.align(Alignment.TopStart)) {
                    // The settings button is left out entirely while reading aid is on. When
                    // settingsEnabled is false it stays visible but is tinted at 38% alpha.
                    if (!readerSettings.isReadingAidEnabled) {
                        IconButton(
                            onClick = { onSettingsClick(settingsButtonPosition.value) },
                            modifier = Modifier
                                .size(44.dp)
                                .onGloballyPositioned { settingsButtonPosition.value = it.positionInRoot() },
                            enabled = settingsEnabled
                        ) {
                            Icon(
                                Icons.Default.Settings,
                                contentDescription = null,
                                tint = if (settingsEnabled) iconColor else iconColor.copy(alpha = 0.38f)
                            )
                        }
                    }

                    val listenSource = pageLayout.listenSource
                    if (listenSource != null) {
                        // Move the listen button out of the way of the automatic reading aid controls
                        var offsetX = 8
                        val offsetY: Int
                        // Worked cases: with reading aid and automatic reading aid both on in
                        // portrait, offsetX stays 8 and offsetY is 56, so the button sits 8 dp
                        // right and 56 dp up because the y offset is negated below. In landscape
                        // it moves 76 dp right with no vertical shift. In every other case it sits
                        // 8 dp right and 0 up.
                        if (readerSettings.isReadingAidEnabled && readerSettings.isAutoReadingAidEnabled) {
                            if (!configuration.isLandscape()) {
                                offsetY = 56
                            } else {
                                offsetX = 76
                                offsetY = 0
                            }
                        } else {
                            offsetY = 0
                        }
                        // onListenClick is a suspend function, so the click launches it in the
                        // remembered composition scope, which is cancelled when this layout leaves
                        // composition.
                        IconButton(
                            onClick = { scope.launch { onListenClick(listenSource) } },
                            modifier = Modifier
                                .offset(offsetX.dp, (-offsetY).dp)
                                .border(1.dp, controlsColor, CircleShape)
                                .size(44.dp)
                        ) {
                            Icon(Icons.Default.PlayArrow, contentDescription = null, tint = controlsColor)
                        }
                    }
                }

                // The previous and next step buttons flank the centre button only while stepping
                // controls are shown; they send -1 and +1 to onReadingAidStep.
                Row(modifier = Modifier.align(Alignment.Center).zIndex(10f)) {
                    if (steppingControlsShown.value) {
                        ReaderIconButton(
                            onClick = { onReadingAidStep(-1) },
                            color = Color.White,
                            icon = R.drawable.ic_step_previous
                        )
                    }
                    ReaderIconButton(
                        modifier = Modifier.padding(horizontal = spacing.medium),
                        onClick = { onCenterClick() },
                        color = controlsColor,
                        icon = R.drawable.ic_reader_center
                    )
                    if (steppingControlsShown.value) {
                        ReaderIconButton(
                            onClick = { onReadingAidStep(1) },
                            color = Color.White,
                            icon = R.drawable.ic_step_next
                        )
                    }
                }

                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Receives the same colour as the other controls, so the page counter also
                    // turns white while stepping controls are visible.
                    PageProgress(pageLayout, readerSettings, controlsColor)
                }
            }
        }

        // The overlay is drawn after the bottom controls inside the same Box; it shares
        // overlayHidden as its hidden state, which in turn drives steppingControlsShown above.
        if (readerSettings.isReadingAidEnabled) {
            ReadingAidOverlay(
                modifier = Modifier,
                cues = pageLayout.readingAidCues,
                items = pageLayout.readingAidItems,
                autoScroll = readerSettings.isAutoReadingAidEnabled,
                lines = readerSettings.readingAidLines,
                backgroundColor = backgroundColor,
                webView = webViewState.value,
                speed = readerSettings.readingAidSpeed,
                isPlaying = isReadingAidPlaying,
                hidden = overlayHidden
            )
        }
    }

    // Only the first element of the selectedBookmark pair is read; a non-null value opens the
    // dialog for that existing bookmark.
    val selectedBookmark = pageLayout.selectedBookmark.first
    if (selectedBookmark != null) {
        BookmarkDialog(
            { onDismissBookmark(pageLayout) },
            onBookmarkChange,
            { bookmark: BookmarkV2 ->
                onBookmarkSave(bookmark)
                // Dismissing after the save closes this dialog. The selection dialog below passes
                // onBookmarkSave directly, so saving there does not call onDismissBookmark by
                // itself.
                onDismissBookmark(pageLayout)
            },
            pageLayout,
            selectedBookmark
        )
    }

    if (pageLayout.contextAction == ContextAction.Bookmark) {
        val selection = pageLayout.selection
        // A new BookmarkV2 is built from the selection pair on every recomposition: the first
        // element becomes the cfi and the second the selected text.
        val updatedBookmark = BookmarkV2(
            cfi = selection.first,
            selectionText = selection.second
        )
        BookmarkDialog({ onDismissBookmark(pageLayout) }, onBookmarkChange, onBookmarkSave, pageLayout, updatedBookmark)
    }
}

/**
 * Collects the view model's flows with lifecycle awareness and forwards the resulting State
 * objects to ReaderRouteContent inside AppTheme(false). The screen is kept on while this route is
 * in composition.
 */
@Composable
fun ReaderRoute(
    viewModel: ReaderViewModel,
    navigator: ReaderNavigator,
    platformService: (Any?) -> Unit
) {
    val isReaderReady = viewModel.isReaderReady.collectAsStateWithLifecycle()
    // ReaderSettingsV2.default stands in until the settings flow first emits.
    val settings = viewModel.readerSettingsFlow.collectAsStateWithLifecycle(ReaderSettingsV2.default)
    val config = settings.value
    // Re-created whenever the settings value changes and derives the reading aid flag from the
    // collected settings State.
    val readingAidEnabled = remember(config) {
        derivedStateOf { settings.value.isReadingAidEnabled }
    }
    val publication = viewModel.publicationFlow.collectAsStateWithLifecycle(null)
    val isLoading = viewModel.isLoading.collectAsStateWithLifecycle()
    val navigationData = viewModel.navigationData.collectAsStateWithLifecycle(null)
    val loan = viewModel.loanState.collectAsStateWithLifecycle(null)
    viewModel.profile.collectAsStateWithLifecycle(Profile.fromMap(emptyMap(), ""))
    // Counts the Configuration objects seen. The effect below also runs on first composition, so
    // the count is 1 after the first frame and rises by one per configuration change, for example
    // to 2 after one rotation.
    val configurationChanges = remember { mutableStateOf(0) }
    // Starts as the inverse of isLoading. The effect below updates it after the composition in
    // which isLoading changes, so it lags that change by one frame.
    val contentVisible = remember { mutableStateOf(!isLoading.value) }
    val configuration = LocalConfiguration.current
    val context = LocalContext.current

    LaunchedEffect(configuration) {
        configurationChanges.value += 1
    }
    LaunchedEffect(isLoading.value) {
        contentVisible.value = !isLoading.value
    }
    // Keyed on Unit, so the flag is added once on entering composition and cleared once on
    // leaving. If the context is not an Activity, window is null and both calls are skipped.
    DisposableEffect(Unit) {
        val window = (context as? Activity)?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    AppTheme(false) {
        ReaderRouteContent(
            viewModel,
            platformService,
            navigator,
            readingAidEnabled,
            isReaderReady,
            settings,
            publication,
            isLoading,
            navigationData,
            configurationChanges,
            viewModel.navigationEvents,
            viewModel.readerEvents,
            contentVisible,
            loan
        )
    }
}

/**
 * With a known page count it emits three Text items (current page, "/", total). Inside the
 * caller's Row these read as, for example, 12/240. Otherwise it parses the progress string and
 * shows a linear bar, using 0 when the text is not a valid float.
 */
@Composable
fun PageProgress(
    pageInfo: ReaderUiState,
    settings: ReaderSettingsV2,
    textColor: Color
) {
    val totalPages = pageInfo.totalPages
    if (totalPages > 0) {
        for (text in listOf(pageInfo.currentPage.toString(), "/", totalPages.toString())) {
            Text(
                text = text,
                color = textColor,
                fontSize = 12.sp,
                style = MaterialTheme.typography.titleMedium
            )
        }
    } else {
        val progress = pageInfo.progress.toFloatOrNull() ?: 0f
        // Both colours depend on one test: a dark background gets a light track with
        // AppColors.Track as the indicator, and a light background gets a dark track with the
        // theme's primary colour.
        val trackColor = if (settings.backgroundColor.isDarkBackground()) {
            AppColors.LightColor
        } else {
            AppColors.DarkColor
        }
        val color = if (settings.backgroundColor.isDarkBackground()) {
            AppColors.Track
        } else {
            MaterialTheme.colorScheme.primary
        }
        LinearProgress(
            progress = progress,
            size = 24.dp,
            strokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
            trackColor = trackColor,
            color = color
        )
    }
}

/**
 * When controls are showing, it matches readerTab's label against ReaderSelection entries,
 * ignoring case. On a match it only updates the selection and returns, leaving the sheet
 * untouched. If controls are hidden or no entry matches, it launches switchSheet instead.
 */
fun handleSelectedItem(
    showControls: MutableState<Boolean>,
    openSheet: MutableState<Boolean>,
    selectedTab: MutableState<ReaderSelection>,
    scope: CoroutineScope,
    sheetState: SheetState,
    isSheetVisible: MutableState<Boolean>,
    readerTab: ReaderTab
) {
    if (showControls.value) {
        val currentTabName = readerTab.label
        // find returns the first match, so if two entries share a label ignoring case, the earlier
        // entry in declaration order wins.
        val tab = ReaderSelection.entries.find {
            it.label.lowercase() == currentTabName.lowercase()
        }

        if (tab != null) {
            updateSelection(openSheet, selectedTab, tab)
            return
        }
    }

    scope.launch { switchSheet(readerTab, sheetState, isSheetVisible) }
}

fun handleSelectedItemDefault(
    showControls: MutableState<Boolean>,
    openSheet: MutableState<Boolean>,
    selectedTab: MutableState<ReaderSelection>,
    scope: CoroutineScope,
    sheetState: SheetState,
    isSheetVisible: MutableState<Boolean>
) {
    // Passes ReaderTab.None, which hides the sheet unless controls are showing and an entry
    // matches None's label.
    handleSelectedItem(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible, ReaderTab.None)
}

/**
 * openSheet is set true only when the selection is ReaderSelection.None. Passing None gives
 * openSheet true with selectedTab None; any other entry sets openSheet false.
 */
fun updateSelection(
    openSheet: MutableState<Boolean>,
    selectedTab: MutableState<ReaderSelection>,
    label: ReaderSelection
) {
    openSheet.value = label == ReaderSelection.None
    selectedTab.value = label
}

/**
 * Always hides the sheet, skipping the selection-matching step that handleSelectedItem applies
 * when controls are showing.
 */
fun launchDefaultSelection(
    scope: CoroutineScope,
    sheetState: SheetState,
    isSheetVisible: MutableState<Boolean>
) {
    val readerTab = ReaderTab.None
    scope.launch { switchSheet(readerTab, sheetState, isSheetVisible) }
}

/**
 * hide and show suspend until the sheet animation finishes, and isSheetVisible is written only
 * after they return. If the coroutine is cancelled mid-animation, the flag keeps its old value.
 */
private suspend fun switchSheet(
    readerTab: ReaderTab,
    sheetState: SheetState,
    isSheetVisible: MutableState<Boolean>
) {
    if (readerTab == ReaderTab.None) {
        sheetState.hide()
    } else {
        sheetState.show()
    }
    isSheetVisible.value = readerTab != ReaderTab.None
}

/**
 * Draws a header of the given height over an 85% opaque background; tapping it animates the list
 * to item 1. The title sits 26 dp above centre and the minutes read sit at centre, both faded by
 * contentAlpha. A bottom block shows the next chapter and the pages left.
 */
@Composable
fun ReadingSessionInfo(
    scope: CoroutineScope,
    listState: LazyListState,
    contentAlpha: Float,
    pageInfo: ReaderUiState,
    height: Dp
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(MaterialTheme.colorScheme.background.copy(alpha = 0.85f))
            .clickable { scope.launch { listState.animateScrollToItem(1) } }
    ) {
        Text(
            text = pageInfo.title,
            modifier = Modifier.align(Alignment.Center).offset(y = (-26).dp).alpha(contentAlpha),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = stringResource(R.string.minutes_read, pageInfo.statistics.minutesRead),
            modifier = Modifier.align(Alignment.Center).alpha(contentAlpha),
            color = Color.White,
            style = MaterialTheme.typography.displayLarge
        )

        val spacing = ReaderDimens.spacing
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = spacing.large, bottom = spacing.medium)
                .widthIn(max = 268.dp)
                .height(IntrinsicSize.Min)
        ) {
            VerticalDivider(
                modifier = Modifier.align(Alignment.TopStart).fillMaxHeight().width(1.dp),
                color = Color.White
            )
            Column(modifier = Modifier.padding(start = spacing.small)) {
                val nextChapterTitle = pageInfo.nextChapterTitle
                // An empty next chapter title is shown as "N/A" rather than as a blank line.
                Text(
                    text = if (nextChapterTitle.isEmpty()) "N/A" else nextChapterTitle,
                    color = Color.White,
                    style = MaterialTheme.typography.bodyLarge
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = AppColors.DarkColor
                    )
                    // The count and suffix are joined with a space; for example, 12 pages left
                    // produces "12 " followed by the suffix string.
                    val suffix = stringResource(R.string.points_suffix)
                    Text(
                        text = pageInfo.pagesLeft.toString() + " " + suffix,
                        color = AppColors.DarkColor,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}

/**
 * Holds the screen's sheet, scroll, visibility and animation state and passes it all to
 * ReaderScreenContent. Its effects reset the tab when the sheet settles hidden, hide the keyboard
 * when hiding starts, and keep the list parked on item 1.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReaderScreen(
    backgroundColor: Color,
    pageLayout: ReaderUiState,
    settings: ReaderSettingsV2,
    onWebViewCreated: (WebView) -> Unit,
    onBookmarkSave: (BookmarkV2) -> Unit,
    navigationData: ReaderPublicationNavigationData?,
    onNavigate: (String, String, Int) -> Unit,
    onBack: () -> Unit = {},
    onBookmarkChange: (BookmarkV2, String) -> Unit,
    onDismissBookmark: (ReaderUiState) -> Unit,
    onReadingAidStep: (Int) -> Unit,
    onSettingsChange: (ReaderSettingsV2, Boolean) -> Unit,
    showControls: MutableState<Boolean>,
    onChapterSelected: (String) -> Unit,
    loan: ILoan?,
    onLoanAction: (ILoan?) -> Unit,
    onSearch: (String) -> Unit,
    isOnline: Boolean,
    actions: ReaderActions,
    listenSession: ListenSession? = null,
    downloadStatus: DownloadStatus,
    onDownload: (DownloadStatus) -> Unit,
    onListenSettings: (ReaderSettingsV2) -> Unit,
    callbacks: ReaderCallbacks,
    windowWidth: Int = 0,
    keepControls: MutableState<Boolean>,
    items: List<Any>,
    onHighlight: (String, String) -> Unit
) {
    val scope = rememberCoroutineScope()
    // The list starts at item 1, and the effects below return it there after a drag ends and
    // whenever the window width changes, so item 0 shows only while it is dragged into view.
    val listState = rememberLazyListState(1)
    // Holds only the latest interaction, starting at null, so the effect keyed on it reruns for
    // each new interaction object.
    val interaction = listState.interactionSource.interactions.collectAsState(initial = null as Interaction?)
    val appTheme = appThemeFlow(LocalContext.current).collectAsState(initial = null)
    // Falls back to the Material primary colour until appThemeFlow emits, or when the emitted
    // theme's primaryColor is null.
    val primaryColor = appTheme.value?.primaryColor ?: MaterialTheme.colorScheme.primary
    val controlsVisible = remember { mutableStateOf(true) }
    // The threshold is inclusive: a width of 600 counts as wide and 599 does not. The default
    // width of 0 is never wide.
    val isWide = remember(windowWidth) { mutableStateOf(windowWidth >= 600) }
    val tabState = remember { mutableStateOf(ReaderTab.None) }
    val selection = remember { mutableStateOf(ReaderSelection.None) }
    val hasPages = remember(pageLayout) { derivedStateOf { pageLayout.totalPages > 0 } }
    val showListenPlayer = remember { mutableStateOf(false) }
    val showOnboarding = remember { mutableStateOf(false) }

    val isPrePaginated = pageLayout.isPrePaginated
    // When the layout is wide and pre-paginated, the target is -68 dp with a 600 ms tween.
    // Otherwise the target is 0 dp with 200 ms. Because the duration follows the new target,
    // moving back to 0 takes 200 ms.
    val settingsYOffset by animateDpAsState(
        targetValue = if (isWide.value && isPrePaginated) (-68).dp else 0.dp,
        animationSpec = tween(if (isWide.value && isPrePaginated) 600 else 200),
        label = "settingsYOffset"
    )
    val settingsButtonPosition = remember { mutableStateOf(Offset.Zero) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val isSheetVisible = remember { mutableStateOf(false) }
    val isDarkBackground = remember(settings.backgroundColor) {
        derivedStateOf { settings.backgroundColor.isDarkBackground() }
    }
    val keyboard = LocalSoftwareKeyboardController.current!!

    // Keyed on currentValue, so it runs when the sheet settles. Once the sheet is fully hidden,
    // the tab resets to None and controls are shown again.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == SheetValue.Hidden) {
            tabState.value = ReaderTab.None
            showControls.value = true
        }
    }
    // Keyed on targetValue, so the keyboard is hidden as soon as a hide begins, before the sheet
    // animation completes.
    LaunchedEffect(sheetState.targetValue) {
        if (sheetState.targetValue == SheetValue.Hidden) {
            keyboard.hide()
        }
    }
    // Hides the controls for pre-paginated layouts and shows them otherwise; it reruns only when
    // that flag flips.
    LaunchedEffect(isPrePaginated) {
        controlsVisible.value = !pageLayout.isPrePaginated
    }
    // Only a DragInteraction.Stop snaps the list back with animation; other interactions leave the
    // scroll position alone.
    LaunchedEffect(interaction.value) {
        if (interaction.value is DragInteraction.Stop) {
            listState.animateScrollToItem(1)
        }
    }
    // Also runs on first composition; unlike the drag case, it jumps to item 1 without animation.
    LaunchedEffect(windowWidth) {
        listState.scrollToItem(1)
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        ReaderScreenContent(
            onBack, onLoanAction, onChapterSelected, loan, sheetState, showListenPlayer, navigationData,
            pageLayout, settings, onBookmarkSave, actions, tabState, onHighlight, scope, onNavigate,
            onSettingsChange, showControls, listenSession, items, isWide, controlsVisible, selection,
            keepControls, onListenSettings, showOnboarding, isSheetVisible, listState, backgroundColor,
            callbacks, appTheme, primaryColor, onWebViewCreated, onBookmarkChange, onDismissBookmark,
            onReadingAidStep, onSearch, isDarkBackground, hasPages, settingsYOffset, downloadStatus,
            onDownload, isOnline, windowWidth, settingsButtonPosition
        )
    }
}

/**
 * Both dialog callbacks end by calling handleSelectedItemDefault. The confirm path first awaits
 * onStart, so the sheet change waits until start returns. The dismiss path clears showDialog
 * before resetting.
 */
@NonRestartableComposable
@Composable
fun ListenReadOnboardingPrompt(
    onStart: suspend () -> Unit,
    showControls: MutableState<Boolean>,
    openSheet: MutableState<Boolean>,
    selectedTab: MutableState<ReaderSelection>,
    scope: CoroutineScope,
    sheetState: SheetState,
    isSheetVisible: MutableState<Boolean>,
    showDialog: MutableState<Boolean>
) {
    ListenReadOnboardingDialog(
        {
            onStart()
            handleSelectedItemDefault(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible)
        },
        {
            showDialog.value = false
            handleSelectedItemDefault(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible)
        },
        showDialog.value
    )
}

@NonRestartableComposable
@Composable
fun ListenPlayerSheet(
    listenSession: ListenSession?,
    items: List<Any>,
    showControls: MutableState<Boolean>,
    openSheet: MutableState<Boolean>,
    selectedTab: MutableState<ReaderSelection>,
    scope: CoroutineScope,
    sheetState: SheetState,
    isSheetVisible: MutableState<Boolean>,
    playerVisible: MutableState<Boolean>,
    pageLayout: ReaderUiState,
    onStart: suspend () -> Unit,
    showDialog: MutableState<Boolean>
) {
    // The first callback resets the selection, the second closes the player and resets, and the
    // last runs the onboarding check before playback starts.
    ListenPlayer(
        listenSession,
        { handleSelectedItemDefault(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible) },
        items,
        false,
        {
            // playerVisible is cleared only when a session exists; with a null session only the
            // selection reset runs.
            if (listenSession != null) {
                playerVisible.value = false
            }
            handleSelectedItemDefault(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible)
        },
        {
            checkReadOnboarding(
                pageLayout, onStart, showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible, showDialog
            )
        }
    )
}

/**
 * If listen-and-read onboarding is not complete, it sets showEBD and routes
 * ReaderTab.ListenReadOnboarding through handleSelectedItem, which selects a matching entry when
 * controls are showing and shows the sheet otherwise. If onboarding is complete, it starts
 * playback directly and resets the selection.
 */
suspend fun checkReadOnboarding(
    getPageInfoState: ReaderUiState,
    onStart: suspend () -> Unit,
    showControls: MutableState<Boolean>,
    openSheet: MutableState<Boolean>,
    selectedTab: MutableState<ReaderSelection>,
    scope: CoroutineScope,
    sheetState: SheetState,
    isSheetVisible: MutableState<Boolean>,
    showEBD: MutableState<Boolean>
) {
    if (!getPageInfoState.completedListenAndReadOnboarding) {
        showEBD.value = true
        handleSelectedItem(
            showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible, ReaderTab.ListenReadOnboarding
        )
    } else {
        // onStart is awaited before the reset, so if it throws, handleSelectedItemDefault is never
        // reached.
        onStart()
        handleSelectedItemDefault(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible)
    }
}
