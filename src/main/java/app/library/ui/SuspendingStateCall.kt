package app.library.ui

import kotlinx.coroutines.CoroutineScope
import app.animation2.ModalSheetState

class SuspendingStateCall(
    val sheetState: ModalSheetState,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the sheet's show call returns; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
