package app.checkout.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Coroutine: hides the bottom sheet. */
@OptIn(ExperimentalMaterial3Api::class)
class DismissJob(
    private val animation: SheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the sheet's hide animation finishes.
        animation.hide()
    }
}
