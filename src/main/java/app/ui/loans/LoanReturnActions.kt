package app.ui.loans

import androidx.compose.runtime.MutableState
import app.home.LoanViewModel
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.ILoan
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import returns.ReturnLoanState

/**
 * The loans route's return action: asked to return the loan of a material id, it keeps that id
 * with the loan from [loans], which shows the return dialog.
 */
fun returnLoanRequest(loans: MutableState<List<*>>, bookToReturn: MutableState<Pair<String, Any?>?>): (String) -> Unit = { materialId ->
    bookToReturn.value = materialId to loans.value.firstOrNull { (it as? ILoan)?.materialId == materialId }
}

/** Closing the return dialog forgets the pending loan and the dialog's state. */
fun dismissReturnDialog(bookToReturn: MutableState<Pair<String, Any?>?>, returnDialogState: MutableState<ReturnLoanState?>): () -> Unit = {
    bookToReturn.value = null
    returnDialogState.value = null
}

/**
 * Confirming the dialog returns the pending loan through the view model's loan actions; the
 * dialog state follows the call. The returned loan leaves the live loan list, which reloads the route's list;
 * [messages] and [returnResult] are the route's states (the home's popup type and offline-popup flag), passed through.
 */
@Suppress("UNUSED_PARAMETER")
fun confirmReturnLoan(
    scope: CoroutineScope,
    returnDialogState: MutableState<ReturnLoanState?>,
    viewModel: LoanViewModel,
    pendingReturn: Pair<String, Any?>,
    messages: MutableState<*>,
    returnResult: MutableState<*>,
): () -> Unit = {
    val book = pendingReturn.second as? ICheckoutBook
    if (book != null) {
        returnDialogState.value = ReturnLoanState.Returning
        scope.launch {
            val returned = try {
                viewModel.downloadObserver.returnBook(book) == true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            returnDialogState.value = if (returned) ReturnLoanState.Returned else ReturnLoanState.Failed
        }
    }
}
