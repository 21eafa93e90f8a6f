package app.library.ui

import androidx.compose.material.ScaffoldState as CheckoutRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the token through the repository's message host when launched in a coroutine.
 */
class CheckoutRequestContinuation(
    private val repository: CheckoutRepository,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.snackbarHostState.showSnackbar(token)
    }
}
