package app.reader.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.unit.dp
import app.reader.ReaderViewState
import app.reader.model.ReaderUiState
import app.ui.components.invokeComposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The reader's sheet and selection handling as the hand-written compiled callers name it
 * (ReaderScreens.x, with the Material bottom sheet); the same rules as the top-level functions of
 * ReaderScreens.kt.
 */
@OptIn(ExperimentalMaterialApi::class)
object ReaderScreens {
    /**
     * With the controls shown, a tab whose label matches a selection only updates the selection;
     * otherwise the sheet is shown for a tab and hidden for None.
     */
    @JvmStatic
    fun handleSelectedItem(
        showControls: MutableState<*>,
        openSheet: MutableState<*>,
        selectedTab: MutableState<*>,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        isSheetVisible: MutableState<*>,
        readerTab: ReaderTab,
    ) {
        if (showControls.value == true) {
            val tab = ReaderSelection.entries.find { it.label.lowercase() == readerTab.label.lowercase() }
            if (tab != null) {
                updateSelection(openSheet, selectedTab, tab)
                return
            }
        }
        scope.launch { switchSheet(readerTab, sheetState, isSheetVisible) }
    }

    @JvmStatic
    fun handleSelectedItemDefault(
        showControls: MutableState<*>,
        openSheet: MutableState<*>,
        selectedTab: MutableState<*>,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        isSheetVisible: MutableState<*>,
    ) {
        handleSelectedItem(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible, ReaderTab.None)
    }

    /** The tab buttons' name of [handleSelectedItem] (same arguments: controls, selection, sheet, tab). */
    @JvmStatic
    fun openTab(
        showControls: MutableState<*>,
        openSheet: MutableState<*>,
        selectedTab: MutableState<*>,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        isSheetVisible: MutableState<*>,
        readerTab: ReaderTab,
    ) = handleSelectedItem(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible, readerTab)

    /** The tab buttons' name of [handleSelectedItemDefault]. */
    @JvmStatic
    fun closeSheet(
        showControls: MutableState<*>,
        openSheet: MutableState<*>,
        selectedTab: MutableState<*>,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        isSheetVisible: MutableState<*>,
    ) = handleSelectedItemDefault(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible)

    /** openSheet becomes true only for the None selection. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun updateSelection(openSheet: MutableState<*>, selectedTab: MutableState<*>, label: ReaderSelection) {
        (openSheet as MutableState<Boolean>).value = label == ReaderSelection.None
        (selectedTab as MutableState<ReaderSelection>).value = label
    }

    /** The onboarding buttons' name of [updateSelection]: completing a step selects it. */
    @JvmStatic
    fun completeOnboarding(openSheet: MutableState<*>, selectedTab: MutableState<*>, step: ReaderSelection) =
        updateSelection(openSheet, selectedTab, step)

    /**
     * The reader list's first item as the compiled list items name it: [ReadingSessionInfo] (in
     * ReaderScreens.kt) for the view model's [viewState], [height] in dp.
     */
    @JvmStatic
    fun progressItem(
        scope: CoroutineScope,
        listState: LazyListState,
        contentAlpha: Float,
        viewState: ReaderViewState,
        height: Float,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer, 0) {
        ReadingSessionInfo(scope, listState, contentAlpha, ReaderUiState.from(viewState, null, null), height.dp)
    }

    /**
     * The reader sheet's bookmarks tab (written from [ModalSheetContent]'s call): one row per
     * bookmark of [items] (its text, and its note below when it has one); a tap hands the bookmark
     * to [onOpen], then the tab becomes None and the sheet hides.
     */
    @JvmStatic
    fun bookmarksPanel(
        listState: app.reader.BookmarkListState,
        items: List<*>,
        titleState: MutableState<*>,
        subtitleState: MutableState<*>,
        sortState: MutableState<*>,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        layoutState: MutableState<ReaderTab>,
        filterState: MutableState<*>,
        viewState: ReaderViewState,
        onOpen: (Any?) -> Unit,
        footerState: MutableState<*>,
        composer: Composer,
    ) = invokeComposable(composer, 0) {
        val bookmarks = items.filterIsInstance<com.dorbelia.core.models.BookmarkV2>()
        androidx.compose.foundation.lazy.LazyColumn {
            items(bookmarks.size) { index ->
                val bookmark = bookmarks[index]
                androidx.compose.foundation.layout.Column(
                    androidx.compose.ui.Modifier.fillMaxWidth().clickable {
                        onOpen(bookmark)
                        app.reader.sheet.HideSheetAction(scope, sheetState, layoutState, 0)()
                    }.padding(16.dp)
                ) {
                    androidx.compose.material3.Text(bookmark.selectionText)
                    bookmark.decryptedNote?.takeIf { it.isNotEmpty() }?.let { androidx.compose.material3.Text(it) }
                }
            }
        }
    }

    /**
     * The reader sheet's highlights tab (written from [ModalSheetContent]'s call, which hands it no
     * list): a close button; the tab then becomes None and the sheet hides.
     */
    @JvmStatic
    fun highlightsPanel(
        onOpen: (Any?) -> Unit,
        titleState: MutableState<*>,
        subtitleState: MutableState<*>,
        sortState: MutableState<*>,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        layoutState: MutableState<ReaderTab>,
        headerState: MutableState<*>,
        composer: Composer,
    ) = invokeComposable(composer, 0) {
        androidx.compose.material3.IconButton(onClick = app.reader.sheet.HideSheetAction(scope, sheetState, layoutState, 0)) { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Close, contentDescription = null) }
    }

    /** Shows or hides the sheet, then records its visibility (kept as it was if cancelled). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun switchSheet(readerTab: ReaderTab, sheetState: ModalBottomSheetState, isSheetVisible: MutableState<*>) {
        if (readerTab == ReaderTab.None) sheetState.hide() else sheetState.show()
        (isSheetVisible as MutableState<Boolean>).value = readerTab != ReaderTab.None
    }
}
