package app.ui.paging

import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

/**
 * The paged grid's key of the item at an index (GroupListBuilder kind 0): paging-compose's itemKey
 * over [items] with [keySelector] (a placeholder's key while the item is not loaded).
 */
class PagedItemKey(val keySelector: (Any?) -> Any?, val items: a4.c) : (Int) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = (items as LazyPagingItems<Any>).itemKey { keySelector(it)!! }(index)
}
