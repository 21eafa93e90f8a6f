/*
 * Opens a loan in the reader once the auth service has emitted. If the loan is the one already
 * shown and an engine exists, only the current reader settings are reapplied. Otherwise the loan
 * is stored, the callable "LoanManager-update_last_opened" is invoked with its id, and its title
 * is published to the reader state.
 */
package app.reader

import reader.ReaderViewModel

import kotlinx.coroutines.CoroutineScope
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.ReaderSettingsV2
import kotlinx.coroutines.rx3.awaitFirst

/** Coroutine body that waits for the auth state, then opens the given loan in the reader. */
class LoanUpdateCoroutine(
    private val viewModel: ReaderViewModel,
    private val newLoan: Loan,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the first emission. awaitFirst throws if the flow completes without one.
        viewModel.authService.flow.awaitFirst()
        // The comparison uses Loan's equals. With no engine, even the same loan takes the full
        // path.
        val sameLoan = viewModel.loan != null
            && newLoan == viewModel.loan
            && viewModel.readingSystemEngine != null
        if (sameLoan) {
            val settings = viewModel.readerSettings.value
            // If no settings have been emitted yet, nothing is reapplied.
            settings?.let { viewModel.applyReaderSettings(it) }
            return
        }
        viewModel.loan = newLoan
        // The call's result is not awaited, so the title is published right away.
        newLoan.id.let { id ->
            viewModel.authService.projects.functions
                .getHttpsCallable("LoanManager-update_last_opened").call(mapOf("id" to id))
        }
        viewModel.readerStateSubject.onNext(viewModel.readerStateSubject.value!!.copy(title = newLoan.title))
    }
}
