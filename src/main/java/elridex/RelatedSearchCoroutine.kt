/*
 * Suspends until the search repository's Related similar-books request for one book completes,
 * then returns its awaited result; an Rx error is rethrown.
 */
package elridex

import com.dorbelia.core.models.Book
import com.dorbelia.core.models.SearchRequestType

import kotlinx.coroutines.rx3.await

class RelatedSearchCoroutine(
    private val viewModel: ElriDexViewModel,
    private val book: Book
) {
    suspend operator fun invoke() =
        viewModel.searchRepository.fetchSimilarBooks(SearchRequestType.Related, book).await()
}
