/*
 * Records a checkout in history, then marks it active.
 */
package app.evmeria

import com.dorbelia.core.models.EvmeRiaCheckout
import kotlinx.coroutines.tasks.await

suspend fun saveCheckoutHistory(owner: EvmeRiaReaderViewModel, checkout: EvmeRiaCheckout) {
        // Waits for the history write to finish, so the checkout is only marked active after it
        // has been recorded.
        owner.historyBookRepository.addPaperCheckout(checkout).await()
        owner.evmeRiaRepository.setCheckoutActive(checkout, active = true)
    }
