package app.checkout.ui

import androidx.compose.runtime.State
import com.dorbelia.core.models.EvmeRiaCheckout
import kotlinx.coroutines.CoroutineScope

/**
 * The effect EvmeRiaReaderScreen launches each time the collected checkout changes (LaunchedEffect
 * keyed on it). Its caller hands it only the checkout state, and no first-commit code shows work of it
 * beyond that: the view model already stores the checkout in history and marks it active when it
 * arrives (refreshedStatus), so this effect only reads the checkout it was started for.
 */
class CheckoutEffect(
    private val checkout: State<EvmeRiaCheckout?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        checkout.value
    }
}
