/*
 * Checks with the loan repository whether a material can be loaned, and pushes the response to
 * canLoanSubject.
 */
package elridex

import kotlinx.coroutines.CoroutineScope

class CanLoanCheckCoroutine(
    private val viewModel: ElriDexViewModel,
    private val materialId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val canLoan = viewModel.loanRepository.canLoan(materialId).response
        viewModel.canLoanSubject.onNext(canLoan)
    }
}
