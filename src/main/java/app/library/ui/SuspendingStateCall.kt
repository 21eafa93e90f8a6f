/*
 * Coroutine body that only shows the modal bottom sheet, suspending until show returns; it reads
 * and changes no other state.
 */
package app.library.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class SuspendingStateCall(
    val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
