package app.library.ui

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the message through the repository's message host when launched in a coroutine.
 */
class CheckoutRequestContinuation(
    private val repository: ScaffoldState,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.snackbarHostState.showSnackbar(message)
    }
}
