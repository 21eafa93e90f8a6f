package app.ui.loans

import androidx.compose.runtime.MutableState
import app.groups.LoadingState
import app.home.LoanViewModel
import com.dorbelia.core.models.ICheckoutBook
import kotlin.coroutines.cancellation.CancellationException

// Runs the call for the book of the pair, reports a failure and always ends the loading state.
internal class CheckoutBookCoroutine(
    val viewModel: LoanViewModel,
    val request: Pair<*, *>,
    val errorState: MutableState<Any?>,
    val hasError: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
) {
    suspend fun run() {
        // The inner catch records the failure; the outer finally ends loading even if the error
        // handling itself throws or the coroutine is cancelled.
        try {
            try {
                // Only the second element of the pair is used; it must be an ICheckoutBook.
                viewModel.downloadObserver.returnBook(request.second as ICheckoutBook)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Cancellation is rethrown above, so only real failures are
                // reported as an error here.
                errorState.value = ScreenState.SomethingWenWrong
                hasError.value = true
            }
        } finally {
            loadingState.value = LoadingState.Finished
        }
    }
}
