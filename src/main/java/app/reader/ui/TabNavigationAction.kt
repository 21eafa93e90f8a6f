/*
 * Click handler that goes through ReaderScreens with all captured states: action 0 opens the TOC
 * tab, 1 Search and 2 Settings via openTab, and any other value closes the sheet via closeSheet.
 */
package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

class TabNavigationAction(
    val showControls: MutableState<*>,
    val openSheet: MutableState<*>,
    val selectedTab: MutableState<*>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val isSheetVisible: MutableState<*>,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        // The same six states go to both calls, so every action works on one shared sheet and tab
        // state.
        when (action) {
            0 -> ReaderScreens.openTab(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible, ReaderTab.TOC)
            1 -> ReaderScreens.openTab(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible, ReaderTab.Search)
            2 -> ReaderScreens.openTab(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible, ReaderTab.Settings)
            else -> ReaderScreens.closeSheet(showControls, openSheet, selectedTab, scope, sheetState, isSheetVisible)
        }
    }
}
