/*
 * Routes one incoming value to the matching ElriDexViewModel state, chosen by an integer kind
 * fixed at construction, so one class serves as several distinct listeners. Kinds 0 to 6 each cast
 * the value to their own expected type, and any other kind treats it as a progress result. A value
 * of the wrong type fails with a ClassCastException. Kind 4 publishes a loaded book, records it as
 * viewed and launches the detail searches, while kind 5 stores a loan result and starts its
 * processing.
 */
package elridex

import app.downloads.Result
import androidx.lifecycle.viewModelScope

import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.ViewedBook

import kotlinx.coroutines.launch

import org.joda.time.Instant

/**
 * Listener for updates on book state values.
 */
internal class BookStateCallback(private val kind: Int, private val viewModel: ElriDexViewModel) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?) {
        when (kind) {
            // The value is ignored here; any call only signals that a connection is available.
            0 -> viewModel.connectionState.onNext(true)
            1 -> viewModel.reserveResultState.value = v as Result<Unit>
            2 -> viewModel.searchQueryState.value = (v as Result<String>).value
            3 -> {
                // On an error, loading stops before errorAction runs, and resetState is set only
                // afterwards.
                val error = v as Throwable
                viewModel.isLoadingState.value = false
                viewModel.errorAction(error)
                viewModel.resetState.value = true
            }
            4 -> {
                val book = v as Book
                viewModel.bookSubject.onNext(book)
                val viewedBook = ViewedBook(
                    book.id,
                    book.materialId,
                    wordCount = book.wordCount,
                    durationSeconds = book.durationSeconds,
                    bookType = book.type,
                    lix = book.lix,
                    timestamp = Instant().millis
                )
                // Only the first profile emission is taken, so the view is saved once for this
                // book, with the timestamp captured when the book arrived.
                viewModel.subscribeTo(viewModel.profileRepository.profileSubject.take(1), onNext = { profileLoginResult ->
                    viewModel.saveViewedBook(viewedBook, profileLoginResult)
                })
                // The searches run in viewModelScope, so they are cancelled with the view model.
                viewModel.viewModelScope.launch {
                    BookDetailsLoadCoroutine(viewModel, book)(this)
                }
            }
            5 -> {
                val loanResult = v as Result<ILoan>
                viewModel.loanState.value = loanResult
                val loan = loanResult.value
                // A loan result without a value is still stored, but no loan processing is
                // launched.
                if (loan != null) {
                    viewModel.viewModelScope.launch {
                        LoanProcessCoroutine(viewModel, loan)(this)
                    }
                }
            }
            6 -> viewModel.messageState.value = v as String
            else -> {
                // A null value, or a progress of any other type, leaves both progress states
                // unchanged.
                val bookProgress = (v as Result<*>).value
                if (bookProgress != null) {
                    if (bookProgress is EbookProgress) {
                        viewModel.ebookProgressState.value = bookProgress
                    } else if (bookProgress is AudioBookProgress) {
                        viewModel.audioBookProgressState.value = bookProgress
                    }
                }
            }
        }
    }
}
