/*
 * Fills a LazyListScope from the fontSize list. A non-empty list adds one item per element, each
 * drawn by LazyListItemContent. An empty list adds at most a single header item built from resId.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.loans.IndexedItemLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import settle.W

class LazyColumnContent(
    val fontSize: List<Any?>,
    val funnelColor: Boolean,
    val shadowRadius: String,
    val variant: xc.l_2<Any?, Any?>,
    val text: xc.l_2<Any?, Any?>,
    val bgColor: xc.l_2<Any?, Any?>,
    val focus: R0.n,
    val sides: xc.a_2<Unit>,
    val resId: Long,
) : kotlin.jvm.internal.Lambda<Any?>(1), xc.l_2<Any?, Any?> {

    override fun invoke(scopeArg: Any?): Any? {
        val scope = scopeArg as LazyListScope
        val items = fontSize
        if (!items.isEmpty()) {
            val size = items.size
            val contentType = IndexedItemLambda(21, items)
            val itemContent = LazyListItemContent(items, variant, text, bgColor, focus, sides, shadowRadius, resId)
            // The item count is the list size, so every index passed to LazyListItemContent stays
            // inside the list. shadowRadius arrives there as the highlight text, and resId arrives
            // as bgColor.
            scope.W(size, null, contentType, composableLambdaInstance(-632812321, true, itemContent))
        } else if (!funnelColor && shadowRadius.length > 3) {
            // Single header item when the list is empty, the flag is off and the text has more than three characters.
            o0.q_2.g(scope, null, composableLambdaInstance(911338095, true, HeaderItemLambda(resId)), 3)
        }
        return Unit
    }
}
