/*
 * Passes a loan to the view model's handleLoanDownload, with noOp, the do-nothing function, as the
 * second argument.
 */
package elridex

import com.dorbelia.core.models.ILoan

import kotlinx.coroutines.CoroutineScope

class LoanProcessCoroutine(
    private val viewModel: ElriDexViewModel,
    private val loan: ILoan
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.handleLoanDownload(loan, noOp)
}
