package app.library.ui

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the message through the scaffold's snackbar host when launched in a coroutine.
 */
class CheckoutRequestContinuation(
    private val scaffoldState: ScaffoldState,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scaffoldState.snackbarHostState.showSnackbar(message)
    }
}
