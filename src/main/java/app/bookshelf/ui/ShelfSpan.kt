package app.bookshelf.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * The span of the bookshelf grid's full-line items (BookshelfGridContent: [kind] 0 the header, 1
 * the item after it, 2 the loading item, 3 the bottom spacer): each takes [span], the whole line.
 */
class ShelfSpan(val kind: Int, val span: GridItemSpan) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = span
}
