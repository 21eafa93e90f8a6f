package app.library.ui

import kotlinx.coroutines.CoroutineScope
import app.animation2.ModalSheetState

class ResetStateCoroutine(
    val sheetState: ModalSheetState,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until show completes; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
