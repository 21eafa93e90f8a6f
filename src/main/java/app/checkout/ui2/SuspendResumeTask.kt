package app.checkout.ui2

import androidx.compose.material.ModalBottomSheetState

/** Suspends until [ModalBottomSheetState.show] of the given state completes. */
class SuspendResumeTask(private val repository: ModalBottomSheetState) {
    /**
     * Returns only when show returns; a throw from show reaches the caller.
     */
    suspend fun run() {
        repository.show()
    }
}
