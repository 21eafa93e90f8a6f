package app.reader.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dismisses a bottom sheet: the hide animation runs in [scope], and once it has finished with the
 * sheet no longer visible, [visible] is cleared so the sheet leaves composition.
 */
@OptIn(ExperimentalMaterialApi::class)
fun updateSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState, visible: MutableState<Boolean>) {
    scope.launch { sheetState.hide() }.invokeOnCompletion {
        if (!sheetState.isVisible) visible.value = false
    }
}
