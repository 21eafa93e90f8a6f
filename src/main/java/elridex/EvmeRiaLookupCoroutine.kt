/*
 * Builds a paper-type Book from a saved list entry, fills its gaps from a paper-book lookup, and
 * publishes it together with a loanable status. The entry's own title, author and publisher win,
 * and the lookup fills each one only when the entry's value is empty. Description and page count
 * come only from the lookup.
 */
package elridex

import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRiaSearchResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.await

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Coroutine that looks up a paper book by its ISBN and publishes it as the current book.
 */
class EvmeRiaLookupCoroutine(
    private val book: MyListBook,
    private val viewModel: ElriDexViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // An empty materialId skips the lookup, and an empty result list gives null through
            // firstOrNull. In both cases every lookup-derived field falls back to an empty value
            // or null.
            val evmeRia: EvmeRiaSearchResult? = if (book.materialId.isNotEmpty()) {
                viewModel.evmeRiaRepository.getPaperBooks(book.materialId).await().firstOrNull()
            } else {
                null
            }
            // Loan status is published before the book, and it is always Loanable for this kind of
            // book.
            viewModel.canLoanSubject.onNext(CanLoanResponseItem(LoanResponseType.Loanable))
            viewModel.bookSubject.onNext(Book(
                id = book.id,
                title = book.title.ifEmpty { evmeRia?.title ?: "" },
                materialId = book.materialId,
                author = book.author.ifEmpty { evmeRia?.author ?: emptyList() },
                type = BookType.EvmeRia,
                lix = book.lix,
                description = evmeRia?.description,
                wordCount = book.wordCount,
                collectionVolumeNumber = book.collectionVolumeNumber,
                durationSeconds = 0.0,
                physicalBookPageCount = evmeRia?.totalPageCount?.toLong(),
                publisher = book.publisher.ifEmpty { evmeRia?.publisher ?: "" }
            ))
        } catch (it: Exception) {
            // Reports the exception.
            FirebaseCrashlytics.getInstance().recordException(it)
            // If the lookup fails, nothing is published. The exception is reported to Crashlytics
            // and the loading flag is cleared.
            viewModel.isLoadingState.value = false
        }
    }
}
