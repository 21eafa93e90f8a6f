package app.bookshelf.ui

import app.reader.ui.ReaderItemLambda
import app.ui.loans.BookClickHandler
import app.ui.loans.IndexedItemLambda
import collection.CollectionClickHandler
import lambdas.ComposableLambda
import lazylist.LazyItems
import androidx.compose.foundation.lazy.LazyListScope
import placeholders.PlaceholderLambda
import recommend.RecommendComposables
import app.bookshelf.ui.ShelfItemLambda
import themes.ThemeComposables

/** One callback class for several lazy-row, placement and drawing lambdas, chosen by [kind]. */
class ShelfRowLambda(
    val kind: Int,
    val subject: Any?,
    val primary: Any?,
    val secondary: Any?,
    val flag: Boolean
) : Function1<Any?, Any?> {

    constructor(list: List<*>?, primary: Any?, flag: Boolean, secondary: Any?, kind: Int) :
        this(kind, list, primary, secondary, flag)

    override fun invoke(arg: Any?): Any? {
        var i = 0
        when (kind) {
            0 -> {
                val scope = arg as LazyListScope
                // A leading item comes before the books; the book items follow it in the same row.
                LazyItems.item(scope, null, ShelfComposables.rowStart, 3)
                val list = subject as List<*>
                val size = list.size
                val contentType = IndexedItemLambda(6, list)
                val onClick = primary as BookClickHandler?
                val onLongClick = secondary as BookClickHandler?
                val itemLambda = ShelfRowItemLambda(list, flag, onClick, onLongClick)
                // One composable item per book, with content types taken from the same list.
                scope.items(size, null, contentType, ComposableLambda(itemLambda, true, -632812321))
                return Unit
            }

            1 -> {
                val scope = arg as LazyListScope
                LazyItems.item(scope, null, ThemeComposables.rowStart, 3)
                val list = subject as List<*>
                val size = list.size
                // Same layout as kind 0, but with collection click handlers and the theme row
                // start.
                val contentType = IndexedItemLambda(18, list)
                val secondaryHandler = secondary as CollectionClickHandler?
                val primaryHandler = primary as CollectionClickHandler?
                val itemLambda = ShelfRowItemLambda(list, primaryHandler, flag, secondaryHandler)
                scope.items(size, null, contentType, ComposableLambda(itemLambda, true, -632812321))
                return Unit
            }

            4 -> {
                val scope = arg as LazyListScope
                val list = subject as List<*>
                // An empty list shows the empty item only when not loading; while loading,
                // placeholders win over any list content.
                if (list.isEmpty() && !flag) {
                    LazyItems.item(scope, null, RecommendComposables.emptyItem, 3)
                } else if (!flag) {
                    LazyItems.item(scope, null, RecommendComposables.rowStart, 3)
                    val size = list.size
                    val contentType = ReaderItemLambda(11, list)
                    val itemLambda = ShelfItemLambda(list, primary, secondary, 9)
                    scope.items(size, null, contentType, ComposableLambda(itemLambda, true, -632812321))
                } else {
                    // Loading placeholders
                    while (i < 3) {
                        val placeholder = PlaceholderLambda(i, 6)
                        LazyItems.item(scope, null, ComposableLambda(placeholder, true, -333226748), 3)
                        i++
                    }
                }
                return Unit
            }
        }
        // Kinds 2, 3 and 5 (lazy list placement, a path drawing and a text input node of the
        // libraries) stand in ShelfRowLayoutLambda.
        throw IllegalStateException("ShelfRowLambda kind $kind")
    }
}
