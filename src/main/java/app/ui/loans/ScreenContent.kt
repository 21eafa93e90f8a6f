package app.ui.loans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.paging.compose.collectAsLazyPagingItems
import app.library3.ObservableStateWrapper
import app.search.SearchViewModel

/**
 * The search query screen's body (NavHostContentLambda shows it on the query route; kind 5): the
 * books the search of the typed query (or, until one is typed, of the suggestion the tab was opened with)
 * finds with the selected filters (the view model's search), as the first commit's results list
 * (`app.search.ui.SearchResultsList`): the book cards; a click opens the book ([onBookClick] with its
 * isbn); no hit shows the no-results message.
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
            // The first commit's results list (CollectionScreenContent's paged list); nothing found shows the
            // no-results message with the query.
            app.search.ui.SearchResultsList(viewModel, books, query as? String ?: "", onBookClick)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
