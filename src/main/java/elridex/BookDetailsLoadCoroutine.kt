/*
 * Starts the similar-book searches for a book's page: series, author and, only when the book has a
 * category, related. Each result goes into its own view model state through loadInto, which gets
 * an empty book list as its second argument.
 */
package elridex

import app.support.loadInto

import com.dorbelia.core.models.Book

import kotlinx.coroutines.CoroutineScope

class BookDetailsLoadCoroutine(
    private val viewModel: ElriDexViewModel,
    private val book: Book
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        with(emptyList<Book>()) {
            viewModel.partOfSeriesState.loadInto(
                { PartOfSeriesSearchCoroutine(viewModel, book)() },
                this
            )
            viewModel.authorState.loadInto(
                { AuthorSearchCoroutine(viewModel, book)() },
                this
            )

            // Do related search if book has category.
            if (book.category?.isNotEmpty() == true) {
                // A null category and an empty one both skip this search, because the null-safe
                // check yields null or false rather than true.
                viewModel.relatedState.loadInto(
                    { RelatedSearchCoroutine(viewModel, book)() },
                    this
                )
            }
        }
}
