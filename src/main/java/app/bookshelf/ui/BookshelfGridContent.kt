/*
 * Builds the bookshelf grid's item list when invoked with a LazyGridScope. It adds, in order, a
 * header row, a static row, one cell per entry of items, one cell per paging item from shelfData,
 * a loading row only while loading, and a bottom spacer row. The full-width rows all share one
 * span built from the current column count. Both cell sections get the same spacing, selection,
 * label, click and action inputs and differ only in their source list and the index passed to
 * BookShelfRowSlot.
 */
package app.bookshelf.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.library3.ObservableStateWrapper
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.ThemeBookshelf
import kotlin.jvm.internal.Lambda
import p0.item
import p0.items

/**
 * Bookshelf grid content, laid out by a LazyVerticalGrid.
 */
class BookshelfGridContent(
    val items: List<*>,
    val shelfData: LazyPagingItems<*>,
    val columns: MutableIntState,
    val theme: ThemeBookshelf,
    val gridSpacing: Float,
    val selectedState: MutableState<*>,
    val labels: Map<*, *>,
    val showEmpty: Boolean,
    val onBookClick: AccountSetupCallbacks,
    val onBookLongClick: AccountSetupCallbacks,
    val bookActions: ObservableStateWrapper,
    val bottomSpacing: MutableState<Any?>,
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * columns.intValue is read once per call, so the full-width spans follow a new column count
     * only when this builder runs again.
     */
    override fun invoke(scopeArg: Any?): Any {
        val grid = scopeArg as LazyGridScope
        // Full-line span used by the header, loading and footer items
        val lineSpan = GridItemSpan(columns.intValue)

        val headerSpan = ShelfSpan(0, lineSpan)
        val bookshelf = theme
        val header = ShelfHeaderContent(bookshelf, 0)
        // With key left null, Compose identifies each item by its position, so items added earlier
        // in this builder shift the identity of the items after them.
        grid.item(
            key = null,
            span = headerSpan,
            content = composableLambdaInstance(-302324498, true, header),
        )
        grid.item(
            key = null,
            span = ShelfSpan(1, lineSpan),
            content = ShelfStaticContent.afterHeader,
        )

        // Cells from items come before cells from shelfData, so any paging cell's grid position is
        // offset by items.size.
        val size = items.size
        val rowSlot = BookShelfRowSlot(
            items,
            gridSpacing,
            selectedState,
            labels,
            showEmpty,
            onBookClick,
            onBookLongClick,
            bookActions,
            0,
        )
        grid.items(count = size, key = null, itemContent = composableLambdaInstance(37003815, true, rowSlot))

        val pagingItems = shelfData
        // itemCount is read once here, so paging items that load later are added only when the
        // grid builder runs again with the larger count.
        val itemCount = pagingItems.itemCount
        val secondRow = BookShelfRowSlot(
            pagingItems,
            gridSpacing,
            selectedState,
            labels,
            showEmpty,
            onBookClick,
            onBookLongClick,
            bookActions,
            1,
        )
        grid.items(count = itemCount, key = null, itemContent = composableLambdaInstance(507985040, true, secondRow))

        val refresh = pagingItems.loadState.refresh
        val loading = LoadState.Loading
        // The row shows while either the initial refresh or an append is loading, and prepend
        // loading is not checked. For example, refresh Loading with append NotLoading still adds
        // the row.
        if (refresh == loading || pagingItems.loadState.append == loading) {
            grid.item(
                key = null,
                span = ShelfSpan(2, lineSpan),
                content = ShelfStaticContent.loading,
            )
        }

        val footerSpan = ShelfSpan(3, lineSpan)
        // The spacer is added last, after the optional loading row, so it always ends the grid.
        // Its height comes from bottomSpacing.
        val bottomSlot = ShelfItemContent(0, bottomSpacing)
        grid.item(
            key = null,
            span = footerSpan,
            content = composableLambdaInstance(-1100966538, true, bottomSlot),
        )
        return Unit
    }
}
