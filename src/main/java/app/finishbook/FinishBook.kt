package app.finishbook

import androidx.lifecycle.viewModelScope
import app.evmeria.EvmeRiaReaderViewModel
import com.dorbelia.core.models.EvmeRiaCheckout
import kotlinx.coroutines.launch

/**
 * The paper-book reader's finish action (login2 ScreenContentLambda kind 2 passes vm::finishBook to
 * the confirm-finished route): the checkout is set inactive on the server, which ends it; a failure goes
 * to the view model's error action.
 */
fun EvmeRiaReaderViewModel.finishBook(checkout: EvmeRiaCheckout) {
    viewModelScope.launch {
        try {
            evmeRiaRepository.setCheckoutActive(checkout, active = false)
        } catch (e: Exception) {
            errorAction(e)
        }
    }
}
