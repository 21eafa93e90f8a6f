package app.checkout.ui2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class CollectOnceTask(
    val flow: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only hides the held sheet; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow.hide()
    }
}
