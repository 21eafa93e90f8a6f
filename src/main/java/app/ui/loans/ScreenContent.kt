package app.ui.loans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.library3.ObservableStateWrapper
import app.search.SearchViewModel
import app.ui.shared.NoResultsMessage

/**
 * The search query screen's body (NavHostContentLambda2 shows it on the query route; kind 5): the
 * books the search of the typed query (or, until one is typed, of the suggestion the tab was opened with)
 * finds with the selected filters (the view model's search),
 * each with its title and authors; a click opens the book ([onBookClick] with its isbn); no hit shows
 * the no-results message.
 */
class ScreenContent(
    val viewModel: SearchViewModel,
    val filterState: MutableState<Any?>,
    val queryState: ObservableStateWrapper,
    val emptyState: MutableState<Any?>,
    val suggestionsState: MutableState<Any?>,
    val onBookClick: (String) -> Unit,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            // The search of the typed query with the selected filters (the view model's paged search).
            val query = queryState.value
            // The suggestion the tab was opened with (an author from a book page) is searched until a query is typed, as on the "search" route.
            val suggestion = (suggestionsState.value as? com.dorbelia.core.models.AutoCompleteSearchBook)?.takeIf { query == "" }
            val books = remember(query, suggestion) { viewModel.search(suggestion, false) }.collectAsLazyPagingItems()
            Column(Modifier.fillMaxWidth()) {
                LazyColumn(Modifier.fillMaxWidth()) {
                    items(books.itemCount) { index ->
                        val book = books[index] ?: return@items
                        Column(Modifier.fillMaxWidth().clickable { onBookClick(book.materialId) }.padding(12.dp)) {
                            Text(book.title)
                            Text(book.author.joinToString(", "))
                        }
                    }
                }
                // A search that found nothing says so (the code's own message with the query).
                if (books.itemCount == 0 && books.loadState.append.endOfPaginationReached) NoResultsMessage(query as? String ?: "", false)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
