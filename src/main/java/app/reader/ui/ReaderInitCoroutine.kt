/*
 * Runs the given action, then applies the default selected-item handling to the shared font size,
 * pager, visibility, margin and sheet states. The default handling starts only after the action
 * returns and is skipped if it throws.
 */
package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ReaderInitCoroutine(
    val action: suspend () -> Unit,
    val fontSizeState: MutableState<*>,
    val pagerState: MutableState<*>,
    val visibleState: MutableState<*>,
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val marginState: MutableState<*>
) : suspend () -> Unit {
    override suspend fun invoke() {
        action.invoke()
        ReaderScreens.handleSelectedItemDefault(fontSizeState, pagerState, visibleState, scope, sheetState, marginState)
    }
}
