package app.reader.sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.reader.ui.ReaderTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The reader sheet's close (written from [app.reader.ui.ModalSheetContent]'s calls: scope, sheet
 * state, the open tab, a variant): the tab becomes None and the sheet hides; every variant does the same.
 */
@OptIn(ExperimentalMaterialApi::class)
class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val layoutState: MutableState<ReaderTab>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        layoutState.value = ReaderTab.None
        scope.launch(block = app.checkout.ui2.CollectOnceTask(sheetState))
    }
}
