package app.sheets

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A scaffold sheet's dismiss action (kind 4): collapses the sheet on [scope]. */
@OptIn(ExperimentalMaterialApi::class)
class SheetDismissAction(val scope: CoroutineScope, val sheetState: BottomSheetScaffoldState, val kind: Int) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.bottomSheetState.collapse() }
    }
}
