package app.bookshelf.ui

import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.IndexedItemLambda
import lambdas.ComposableLambda
import lazylist.LazyItems
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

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
                // A leading item comes before the series; their posters (ShelfRowItemLambda) follow it in the same row.
                LazyItems.item(scope, null, ShelfComposables.rowStart, 3)
                val list = subject as List<*>
                val size = list.size
                val contentType = IndexedItemLambda(6, list)
                val onClick = primary as AccountSetupCallbacks
                val onLongClick = secondary as AccountSetupCallbacks
                val itemLambda = ShelfRowItemLambda(list, flag, onClick, onLongClick)
                // One composable item per series, with content types taken from the same list.
                scope.items(size, null, contentType, LazyItems.composable<@Composable LazyItemScope.(Int) -> Unit>(ComposableLambda(itemLambda, true, -632812321)))
                return Unit
            }

        }
        // Kinds 2, 3 and 5 (lazy list placement, a path drawing and a text input node of the
        // libraries) stand in ShelfRowLayoutLambda; kinds 1 and 4 (theme and recommendation rows),
        // which nothing constructs, in ShelfRowLambdaUnbuiltKinds.
        return Unit
    }
}
