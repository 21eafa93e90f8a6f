package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

/**
 * Click handler. Actions 0, 1 and 2 open the TOC, Search and Settings tabs; any other value closes
 * the sheet.
 */
class TabNavigationAction(
    val tabState: MutableState<*>,
    val visibleState: MutableState<*>,
    val previousTabState: MutableState<*>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val selectionState: MutableState<*>,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> ReaderScreens.openTab(tabState, visibleState, previousTabState, scope, sheetState, selectionState, ReaderTab.TOC)
            1 -> ReaderScreens.openTab(tabState, visibleState, previousTabState, scope, sheetState, selectionState, ReaderTab.Search)
            2 -> ReaderScreens.openTab(tabState, visibleState, previousTabState, scope, sheetState, selectionState, ReaderTab.Settings)
            else -> ReaderScreens.closeSheet(tabState, visibleState, previousTabState, scope, sheetState, selectionState)
        }
    }
}
