package app.library.ui

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A bottom sheet's close action (kind 20): collapses the scaffold's sheet on [scope]. */
@OptIn(ExperimentalMaterialApi::class)
class SheetActions(val kind: Int, val scope: CoroutineScope, val sheetState: BottomSheetScaffoldState) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.bottomSheetState.collapse() }
    }
}
