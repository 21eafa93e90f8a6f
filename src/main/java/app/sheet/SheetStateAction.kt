package app.sheet

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The group overview's sheet action over [sheetState], launched in [scope]; kind 9 (a click on the
 * scrim) collapses the sheet.
 */
class SheetStateAction(val scope: CoroutineScope, val sheetState: BottomSheetScaffoldState, val kind: Int) : () -> Unit {
    override fun invoke() {
        scope.launch(block = app.checkout.confirm.CollectSecondaryFlowJob(sheetState))
    }
}
