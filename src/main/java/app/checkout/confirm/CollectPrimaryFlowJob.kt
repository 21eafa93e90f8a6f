/*
 * Collapses the bottom sheet of the held scaffold state when run as a coroutine body, ignoring the
 * scope.
 */
package app.checkout.confirm

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

class CollectPrimaryFlowJob(
    val flow: BottomSheetScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.bottomSheetState.collapse()
    }
}
