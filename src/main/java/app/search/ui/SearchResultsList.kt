package app.search.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.actions.BookActionsHandler
import app.search.SearchViewModel
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CoverSize

/**
 * The search's found books as the two search routes draw them (`LibraryScreenLambda` kind 3 on "search", the query
 * route's `app.ui.loans.ScreenContent`), through the first commit's paged list `CollectionScreenContent` variant 0:
 * a spinner while the first page loads, [emptyMessage] (the first commit's no-results message) when nothing is found,
 * else the books in rows of cards (`BookListLazyColumn`, `BookListItem`), as many to a row as fit; a card's cover is
 * the view model's cover address of the book's material id, a tap hands that id to [onBookClick]. The cards' action
 * (`A0.f_2`) is not shown in the search (`BookListItem` passes false), so it is handed one that does nothing.
 */
@Composable
internal fun SearchResultsList(viewModel: SearchViewModel, books: LazyPagingItems<Book>, emptyMessage: String, onBookClick: (String) -> Unit) {
    val isLoading = remember(books) {
        derivedStateOf { books.loadState.refresh is LoadState.Loading || books.loadState.append is LoadState.Loading }
    }
    val message = remember(emptyMessage) { mutableStateOf(emptyMessage) }
    val actions = remember(viewModel, onBookClick) {
        object : BookActionsHandler {
            override fun coverUrl(materialId: String): String = viewModel.coverUtil.buildCoverUrl(materialId, CoverSize.Small)
            override fun openBook(materialId: String) = onBookClick(materialId)
        }
    }
    val listState = rememberLazyListState()
    BoxWithConstraints {
        CollectionScreenContent(books, listState, isLoading, message, actions, A0.f_2(0, null, null), false).invoke(this)
    }
}
