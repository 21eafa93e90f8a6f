/*
 * Suspends while SheetState.show() animates the sheet open. The scope argument is never read, so
 * cancellation and dispatch depend on where the caller launches it.
 */
package app.checkout.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Coroutine: shows the bottom sheet. */
@OptIn(ExperimentalMaterial3Api::class)
class ScrollResetJob(
    private val animation: SheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animation.show()
    }
}
