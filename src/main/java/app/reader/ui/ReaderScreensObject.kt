package app.reader.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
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
     * The listen button's start (checkReadOnboarding in ReaderScreens.kt): until the listen-and-read
     * onboarding is completed the dialog is shown and the onboarding tab opened instead; afterwards
     * [onStart] (a suspending start, passed in its compiled form) runs and the sheet resets.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun loadReader(
        pageInfo: ReaderViewState,
        onStart: (Any?) -> Unit,
        showControls: MutableState<*>,
        openSheet: MutableState<*>,
        selectedTab: MutableState<*>,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        isSheetVisible: MutableState<*>,
        showDialog: MutableState<*>,
    ) {
        if (!pageInfo.completedListenAndReadOnboarding) {
            (showDialog as MutableState<Boolean>).value = true
            handleSelectedItem(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible, ReaderTab.ListenReadOnboarding)
        } else {
            (onStart as suspend () -> Unit).invoke()
            handleSelectedItemDefault(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible)
        }
    }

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

    /** Shows or hides the sheet, then records its visibility (kept as it was if cancelled). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun switchSheet(readerTab: ReaderTab, sheetState: ModalBottomSheetState, isSheetVisible: MutableState<*>) {
        if (readerTab == ReaderTab.None) sheetState.hide() else sheetState.show()
        (isSheetVisible as MutableState<Boolean>).value = readerTab != ReaderTab.None
    }
}
