/*
 * Fills a Compose LazyListScope with the rows for one of two kinds, picked by `kind` when the
 * object is invoked as a one-argument function. Kind 1 adds a theme header, then one item per
 * element of `subject`. Kind 4 adds an empty-state item, a header with one item per element, or
 * loading placeholders, depending on `flag` and on whether the list is empty.
 */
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

/**
 * The theme-row and recommendation-row kinds (1 and 4) of ShelfRowLambda, which nothing constructs:
 * split off from ShelfRowLambda.kt, which keeps the collection row (kind 0) the bookshelf list
 * builds. This file stays out of the build.
 */
class ShelfRowLambdaUnbuiltKinds(
    val kind: Int,
    val subject: Any?,
    val primary: Any?,
    val secondary: Any?,
    val flag: Boolean
) : Function1<Any?, Any?> {

    /**
     * Both handled kinds cast `arg` to LazyListScope, so any other argument throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        var i = 0
        when (kind) {
            1 -> {
                val scope = arg as LazyListScope
                LazyItems.item(scope, null, ThemeComposables.rowStart, 3)
                val list = subject as List<*>
                val size = list.size
                val contentType = IndexedItemLambda(18, list)
                val secondaryHandler = secondary as CollectionClickHandler?
                val primaryHandler = primary as CollectionClickHandler?
                val itemLambda = ShelfRowItemLambda(list, primaryHandler, flag, secondaryHandler)
                // The item count is the list size, so an empty list still leaves the header item
                // alone.
                scope.items(size, null, contentType, ComposableLambda(itemLambda, true, -632812321))
                return Unit
            }

            4 -> {
                val scope = arg as LazyListScope
                val list = subject as List<*>
                // When flag is true, the placeholders win even if the list is non-empty: empty and
                // false gives one item, 5 elements and false give 6 items, true gives 3 items.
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
                        // With i running 0, 1 and 2, this adds exactly three placeholder items.
                        LazyItems.item(scope, null, ComposableLambda(placeholder, true, -333226748), 3)
                        i++
                    }
                }
                return Unit
            }
        }
        // Any kind other than 1 or 4, such as 2, ends here.
        throw IllegalStateException("ShelfRowLambda kind $kind")
    }
}
