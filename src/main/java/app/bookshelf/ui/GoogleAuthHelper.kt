/*
 * Builds the contents of a lazy list for a paged shelf. The loaded item indices are grouped into
 * rows sized by the current column count, and each row becomes one list item drawn by
 * ShelfRowItem. A loading item and a footer item follow the rows. The constructor's states, scope,
 * map, flag and callbacks are only handed on to each row. invoke must be called with a
 * LazyListScope.
 */
package app.bookshelf.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.library3.ObservableStateWrapper
import app.ui.loans.ShelfCallbacks
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.composableLambdaInstance

class GoogleAuthHelper(
    @JvmField val pagingItems: LazyPagingItems<*>,
    @JvmField val columnsState: MutableState<*>,
    @JvmField val boxScope: BoxWithConstraintsScope,
    @JvmField val rowState: MutableState<*>,
    @JvmField val statsState: ObservableStateWrapper,
    @JvmField val itemMap: Map<*, *>,
    @JvmField val enabled: Boolean,
    onAction: Function1<*, *>,
    @JvmField val callbacks: ShelfCallbacks,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @JvmField
    val onAction: kotlin.jvm.internal.j_2 = onAction as kotlin.jvm.internal.j_2

    /**
     * The list scope arrives untyped, so any other argument fails the cast with
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val listScope = p1 as LazyListScope
        val pagingItems = this.pagingItems
        // The range covers each index the pager currently reports, from 0 to itemCount minus one,
        // and is empty when nothing is loaded.
        val indices = lc.p_2.j0(listOf(0 until pagingItems.itemCount))
        // Column count is read from the state on every call, so a new value regroups the rows the
        // next time the list is built; the state must hold a Number or the cast throws.
        val columns = (columnsState.value as Number).toInt()
        // Splits the item indices into rows of the current column count
        val rows = lc.n.p1(indices, columns, columns)
        // The list item count is the number of rows, not the number of books.
        val size = rows.size
        val contentType = StatsLazyListBuilder(0, rows)
        val content = ShelfRowItem(
            rows,
            boxScope,
            columnsState,
            pagingItems,
            rowState,
            statsState,
            itemMap,
            enabled,
            onAction as Function1<*, *>,
            callbacks,
        )
        // Rows are added with no keys, so list items are identified by position.
        listScope.items(size, null, contentType, composableLambdaInstance(-632812321, true, content))
        val loading = LoadState.Loading
        // The loading item shows while either the first load or a next-page load is running, and
        // always comes before the footer.
        if (pagingItems.loadState.refresh == loading || pagingItems.loadState.append == loading) {
            listScope.item(content = BookItem.loadingItem)
        }
        // The footer is added on every call, even when there are no rows.
        listScope.item(content = BookItem.footerItem)
        return Unit
    }
}
