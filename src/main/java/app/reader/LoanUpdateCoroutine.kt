package app.reader

import kotlinx.coroutines.CoroutineScope
import app.library2.LoanRepository
import app.ui.compose.updateBookCopy
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.ReaderSettingsV2
import kotlinx.coroutines.rx3.awaitFirst

/** Coroutine body that waits for the auth state, then opens the given loan in the reader. */
class LoanUpdateCoroutine(
    private val viewModel: ReaderViewModel,
    private val newLoan: Loan,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the auth state stream emits its first value.
        Xb.w_2(viewModel.authService.authState.observe(AuthState.PROGRESS_PRESENT), 4).awaitFirst()
        // Reopening the same loan with an engine already running only reapplies settings; it is
        // not reloaded or marked opened again.
        val sameLoan = viewModel.formFragmentData != null
            && newLoan == viewModel.currentScreenData
            && viewModel.readingSystemEngine != null
        if (sameLoan) {
            val settings = viewModel.readerSettings.value as ReaderSettingsV2?
            settings?.let { viewModel.applyReaderSettings(it) }
            return
        }
        // Stored before the remote call so a repeat request for this loan takes the same-loan
        // path.
        viewModel.formFragmentData = newLoan
        newLoan.id.let { id ->
            (viewModel.loanRepository as LoanRepository)
                .api.functions.b("LoanManager-update_last_opened").E(mapOf("id" to id))
        }
        updateBookCopy(viewModel.readerStateSubject, errorMessage = newLoan.title)
    }
}
