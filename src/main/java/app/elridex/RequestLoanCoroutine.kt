/*
 * Requests a loan for the book's materialId and stores the response in loanState. Audiobook loans
 * go straight to onLoanReady. Loans of any other type go to onLoanRequested, together with a
 * deferred action that calls onLoanReady later.
 */
package app.elridex

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.RequestLoanResponse

suspend fun requestLoan(
    requestFn: suspend (String) -> RequestLoanResponse,
    book: Book?,
    loanState: MutableState<RequestLoanResponse?>,
    onLoanReady: (ILoan) -> Unit,
    onLoanRequested: (ILoan, () -> Unit) -> Unit,
    loadingState: MutableState<Boolean>,
) {
    try {
        // A null book makes !! throw here, and that error is caught below in the same way as a
        // missing loan.
        loanState.value = requestFn.invoke(book!!.materialId)
        val loan = loanState.value?.loan
        if (loanState.value != null && loan != null) {
            loan.id
            loanState.value?.message
            if (loan.type == BookType.Audiobook) onLoanReady.invoke(loan)
            else onLoanRequested.invoke(
                loan,
                LoanCallbackAction(onLoanReady, loan, 1)
            )
        } else {
            // A null response or a null loan is thrown so that it ends in the same catch block.
            // The message carries the response's message, canLoan and orgId.
            throw (Exception(
                "loan not accepted ${loanState.value?.message ?: ""} canLoan=${
                    loanState.value?.canLoan
                } orgId=${
                    loanState.value?.orgId
                }"
            ))
        }
    } catch (ee: Throwable) {
        ee.message
        BookLoanScreens.setAddPaperShown(loadingState, false)
        // The flag call runs before a cancellation is rethrown, and other errors stop here. A
        // successful request never reaches this call.
        if (ee is CancellationException) throw ee
    }
}
