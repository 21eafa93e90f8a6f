/*
 * Fills a lazy list scope with one avatar option row, chosen by variant, and creates a
 * HairOptionItem with the same variant for its items. The listState, selectedState, enabled and
 * onSelect it holds are passed unchanged to every item, so all items of a row share one scroll
 * position and one selection.
 */
package app.avatar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Lambda
import app.ui.screens.ScreenContentLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.CoroutineScope

class HairOptionsRow(
    private val listState: LazyListState,
    private val selectedState: MutableState<Any?>,
    private val enabled: Boolean,
    private val onSelect: CoroutineScope,
    private val variant: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(scopeArg: Any?): Any {
        // Only variant 0 adds a header, built from ScreenContentLambda with its own variant 1,
        // ahead of its 3 hair style items.
        if (variant == 0) {
            val scope = scopeArg as LazyListScope
            val header = ScreenContentLambda(1, listState, selectedState, onSelect, enabled)
            o0.q_2.g(scope, null, composableLambdaInstance(-1601181191, true, header), 3)
            // Each row wraps its item in composableLambdaInstance with a key of its own and
            // tracking turned on.
            o0.q_2.i(scope, 3, composableLambdaInstance(97993232, true, HairOptionItem(listState, selectedState, enabled, onSelect, 0)))
        } else if (variant == 1) {
            val scope = scopeArg as LazyListScope
            o0.q_2.i(scope, 6, composableLambdaInstance(1500459777, true, HairOptionItem(listState, selectedState, enabled, onSelect, 1)))
        } else if (variant == 2) {
            val scope = scopeArg as LazyListScope
            o0.q_2.i(scope, 6, composableLambdaInstance(2087833103, true, HairOptionItem(listState, selectedState, enabled, onSelect, 2)))
        } else if (variant == 3) {
            val scope = scopeArg as LazyListScope
            o0.q_2.i(scope, 8, composableLambdaInstance(433763521, true, HairOptionItem(listState, selectedState, enabled, onSelect, 3)))
        } else if (variant == 4) {
            val scope = scopeArg as LazyListScope
            // The hair preview row takes its count from hairOptions.size because its items index
            // hairOptions directly. The fixed counts of the other rows (3, 6, 6, 8 and 8) must
            // stay within the arrays and drawables their items read.
            val count = hairOptions.size
            o0.q_2.i(scope, count, composableLambdaInstance(117993748, true, HairOptionItem(listState, selectedState, enabled, onSelect, 4)))
        } else {
            val scope = scopeArg as LazyListScope
            o0.q_2.i(scope, 8, composableLambdaInstance(-1012813434, true, HairOptionItem(listState, selectedState, enabled, onSelect, 5)))
        }
        return Unit
    }
}
