/*
 * Declares the LazyColumn rows from the screen's states in a set order: a top item, the search
 * header, the section blocks, a bottom item and an optional no-results row. The layout flag
 * chooses between two headers. One is a single pinned header. The other is a plain header item
 * followed by a pinned search-text row. Each section adds a title only when it has books, then one
 * row per book through SectionBookContent, which shares the selection and action states across all
 * sections.
 */
package app.elridex

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dorbelia.core.models.Book
import filters.SearchHeaderContent
import kotlinx.coroutines.CoroutineScope
import lists.ListLambdas
import search.SearchTextContent
import sections.SectionTitleContent

/**
 * Content of the book list's LazyColumn: search header, one block of books per section
 * and a placeholder item when a search has no results.
 */
class BookSectionsLazyContent(
    private val isGridLayout: Boolean,
    private val sections: Map<*, *>,
    private val showFilters: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val selectedFilter: MutableState<*>,
    private val filterEnabled: MutableState<Boolean>,
    private val searchFilters: State<*>,
    private val panelScope: CoroutineScope,
    private val panelState: BottomSheetScaffoldState,
    private val itemStates: Map<*, *>,
    private val selectedBook: Book?,
    private val selectedItem: MutableState<*>,
    private val primaryAction: BookItemAction,
    private val secondaryAction: BookItemAction,
    private val primaryResults: State<List<*>>,
    private val secondaryResults: State<List<*>>,
) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(content = BookListComposables.listTop)
        val search = this.searchQuery
        // In the wide layout the header built from the filter states stays pinned; otherwise the
        // header item takes the bottom-sheet scope and state, and only the search-text row is
        // pinned.
        if (this.isGridLayout) {
            lazyListScope.stickyHeader(
                content = composableLambdaInstance(
                    -1739627336,
                    true,
                    SearchHeaderContent(showFilters, search, selectedFilter, filterEnabled, searchFilters)
                )
            )
        } else {
            lazyListScope.item(
                content = composableLambdaInstance(
                    -984984834,
                    true,
                    SearchHeaderContent(selectedFilter, panelScope, panelState, searchFilters, filterEnabled)
                )
            )
            lazyListScope.stickyHeader(
                content = composableLambdaInstance(1891902273, true, SearchTextContent(2, search))
            )
        }
        for (entry in this.sections.entries) {
            // Keys must be Numbers and values Lists, or these casts throw ClassCastException;
            // sections are emitted in the map's iteration order.
            val intValue = (entry.key as Number).toInt()
            val book = entry.value as List<*>
            // An empty list gets no title, and items with a count of 0 adds no rows, so an empty
            // section contributes nothing to the list.
            if (!book.isEmpty()) {
                lazyListScope.item(
                    content = composableLambdaInstance(1784000784, true, SectionTitleContent(intValue, 2))
                )
            }
            val size = book.size
            // ListLambdas 23 and 24 fill the key and contentType positions of items, both built
            // over the same book list.
            lazyListScope.items(
                size,
                ListLambdas(23, book),
                ListLambdas(24, book),
                composableLambdaInstance(
                    -1091073711,
                    true,
                    SectionBookContent(
                        book,
                        book,
                        this.itemStates,
                        this.selectedBook,
                        this.isGridLayout,
                        this.selectedItem,
                        this.primaryAction,
                        this.secondaryAction
                    )
                )
            )
        }
        lazyListScope.item(content = BookListComposables.listBottom)
        // No-results item: a query was typed but both result lists are empty
        if (search.value.length > 0 && this.primaryResults.value.isEmpty() && this.secondaryResults.value.isEmpty()) {
            lazyListScope.item(
                content = composableLambdaInstance(-1327156948, true, SearchTextContent(3, search))
            )
        }
    }
}
