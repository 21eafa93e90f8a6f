package app.animation

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sort sheet's selection (kind 3): stores the chosen option's index in [selection] and collapses
 * the sheet on [scope].
 */
@OptIn(ExperimentalMaterialApi::class)
class SheetSelectAction(
    val selection: MutableState<*>,
    val scope: CoroutineScope,
    val sheetState: BottomSheetScaffoldState,
    val kind: Int,
) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int) {
        (selection as MutableState<Any?>).value = index
        scope.launch { sheetState.bottomSheetState.collapse() }
    }
}
