/*
 * Builds the LazyColumn content for a paged book list. It splits positions 0 until itemCount into
 * consecutive groups of pageSize and emits one list item per group, each drawn by a shared
 * BookListItem. While isLoadingMore is true, it adds a loading footer after the rows.
 */
package app.search.ui

import A0.f_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.paging.compose.LazyPagingItems
import app.actions.BookActionsHandler
import com.dorbelia.core.models.Book

/** Fills a LazyColumn with rows of books, one row per batch of [pageSize] items. */
class BookListLazyColumn(
    private val bookSource: LazyPagingItems<Book>,
    private val pageSize: Int,
    private val itemWidth: Dp,
    private val bookActions: BookActionsHandler,
    private val callbacks: f_2,
    private val showLix: Boolean,
    private val isLoadingMore: State<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        val indices = (0 until bookSource.itemCount).toList()
        // For example, with 7 items and pageSize 3 this gives [[0,1,2],[3,4,5],[6]], so the last
        // row can be short; chunked throws if pageSize is not positive.
        val batches = indices.chunked(pageSize)
        val batchCount = batches.size
        val bookRow = BookListItem(
            books = batches,
            bookSource = bookSource,
            itemWidth = itemWidth,
            bookActions = bookActions,
            callbacks = callbacks,
            showLix = showLix,
        )
        // With a null key, items are keyed by their position. Each row's contentType is its own
        // batch list.
        listScope.items(
            count = batchCount,
            key = null,
            contentType = { batchIndex -> batches[batchIndex] },
        ) { index -> bookRow(this, index) }
        if (isLoadingMore.value) {
            listScope.item(content = SearchSingletons.loadingFooter)
        }
    }
}
