@file:OptIn(ExperimentalMaterial3Api::class)

package app.reader.ui

import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
 * second is the page ([BookReaderLayout]), a top bar with back, a bottom sheet with the chapters
 * while the contents tab is open, and the listen player and listen-and-read onboarding when asked.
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
                            handleSelectedItem(showControls, keepControls, selection, scope, sheetState, isSheetVisible, ReaderTab.Settings)
                        },
                        onBookmarkChange,
                        onBookmarkSave,
                        onDismissBookmark,
                        backgroundColor,
                        onReadingAidStep,
                        { _ -> showListenPlayer.value = true },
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
                Text(text = pageLayout.title, color = iconColor, modifier = Modifier.weight(1f))
                if (navigationData != null) {
                    IconButton(onClick = {
                        handleSelectedItem(showControls, keepControls, selection, scope, sheetState, isSheetVisible, ReaderTab.TOC)
                    }) { Text("≡", color = iconColor) }
                }
            }
        }
    }

    if (isSheetVisible.value) {
        ModalBottomSheet(
            onDismissRequest = { launchDefaultSelection(scope, sheetState, isSheetVisible) },
            sheetState = sheetState
        ) {
            LazyColumn {
                val chapters = navigationData?.navigationCollections.orEmpty().flatMap { it.children }
                items(chapters.size) { index ->
                    val chapter = chapters[index]
                    Text(
                        text = chapter.textContent,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                chapter.locator?.selectors?.firstOrNull()?.let(onChapterSelected)
                                launchDefaultSelection(scope, sheetState, isSheetVisible)
                            }
                            .padding(16.dp)
                    )
                }
            }
        }
    }

    if (showListenPlayer.value) {
        ListenPlayerSheet(
            listenSession, items, showControls, keepControls, selection, scope, sheetState, isSheetVisible,
            showListenPlayer, pageLayout, { onListenSettings(settings) }, showOnboarding
        )
    }
    ListenReadOnboardingPrompt(
        { onListenSettings(settings) }, showControls, keepControls, selection, scope, sheetState, isSheetVisible, showOnboarding
    )
}
