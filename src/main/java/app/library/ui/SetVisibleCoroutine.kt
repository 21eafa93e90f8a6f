/*
 * Coroutine body that opens the bottom sheet. It sets visible to true first, so anything gated on
 * that flag is in place before show starts suspending.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class SetVisibleCoroutine(
    val sheetState: ModalBottomSheetState,
    val visible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        visible.value = true
        sheetState.show()
    }
}
