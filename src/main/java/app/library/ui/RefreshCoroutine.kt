/*
 * Suspend function object that shows the given modal bottom sheet, suspending while show runs.
 */
package app.library.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class RefreshCoroutine(val itemScope: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        itemScope.show()
    }
}
