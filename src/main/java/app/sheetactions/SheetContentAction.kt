package app.sheetactions

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A modal sheet's close action (kind 13): hides the sheet on [scope]. */
@OptIn(ExperimentalMaterialApi::class)
class SheetContentAction(val scope: CoroutineScope, val sheetState: ModalBottomSheetState, val kind: Int) : () -> Unit {
    override fun invoke() {
        scope.launch { app.checkout.ui2.StateLoadCoroutine(sheetState).invokeSuspend() }
    }
}
