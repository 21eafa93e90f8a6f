package app.checkout.ui2

import androidx.compose.material.ModalBottomSheetState

/**
 * Coroutine body that awaits the suspending call on [source].
 */
class StateLoadCoroutine(
    val source: ModalBottomSheetState
) {
    /**
     * Suspends until the call on source returns.
     */
    suspend fun invokeSuspend() {
        source.hide()
    }
}
