/*
 * Turns a callback value into a coroutine launched in scope: kind 0 returns an ICheckoutBook
 * through syncReturnedLoan, and other kinds run RemoteSyncTask on a String id.
 */
package app.ui.loans

import com.dorbelia.core.models.ICheckoutBook
import kotlinx.coroutines.launch
import app.home.LoanViewModel
import kotlinx.coroutines.CoroutineScope

class CheckoutResultHandler(
    private val scope: CoroutineScope,
    private val viewModel: LoanViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {

    override operator fun invoke(value: Any?) {

        when (kind) {

            0 -> {
                // A value of the wrong type throws here, before any coroutine starts.
                val book = value as ICheckoutBook
                scope.launch { syncReturnedLoan(viewModel, book) }
            }

            else -> {
                val id = value as String
                scope.launch { RemoteSyncTask(viewModel, id).run() }
            }
        }
    }
}
