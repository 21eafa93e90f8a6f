/*
 * Keeps the bottom sheet in step with a requested tab. Any tab but None is stored in
 * navigationState and shown. None only hides the sheet and leaves navigationState at its last tab.
 */
package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ReadingStateCoroutine(
    val navigationMode: ReaderTab,
    val sheetState: ModalBottomSheetState,
    val navigationState: MutableState<ReaderTab>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (navigationMode != ReaderTab.None) {
            navigationState.value = navigationMode
            // Open the sheet only if it is not already showing
            if (!sheetState.isVisible) {
                sheetState.show()
            }
        } else {
            sheetState.hide()
        }
    }
}
