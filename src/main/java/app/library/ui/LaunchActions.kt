/*
 * No-argument action that opens or refreshes the bottom sheet, chosen by variant. Variant 0
 * launches SetVisibleCoroutine and variant 1 launches SheetStateCoroutine, both in the given scope
 * with the same sheet state and visibility flag. Variant 2 and any other value call updateSheet
 * directly with the scope, sheet state and flag.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reader.ui.updateSheet
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class LaunchActions(
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val visible: MutableState<Boolean>,
    val variant: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                scope.launch(block = SetVisibleCoroutine(sheetState, visible))
            }
            1 -> {
                scope.launch(block = SheetStateCoroutine(sheetState, visible))
            }
            2 -> {
                updateSheet(scope, sheetState, visible)
            }
            else -> {
                updateSheet(scope, sheetState, visible)
            }
        }
    }
}
