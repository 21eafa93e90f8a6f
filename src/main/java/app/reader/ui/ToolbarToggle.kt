/*
 * Chooses among helper calls on com.bumptech.glide.d_2 according to the opening flag and the
 * reopen and pinned states. When opening, z runs and then B, in that order. When not opening, a
 * set reopen flag with pinned false is only cleared; every other case goes to F with the full set
 * of search states.
 */
package app.reader.ui

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Opens the search state, or closes or refreshes it when it is already open. */
class ToolbarToggle(
    val opening: Boolean,
    val columnCount: Int,
    val rangeState: State<Any?>,
    val queryState: MutableState<Any?>,
    val highlightState: MutableState<Any?>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val focusState: MutableState<Any?>,
    val selectionState: MutableState<Any?>,
    val visibleRects: List<*>,
    val resultsState: MutableState<Any?>,
    val searchActiveState: MutableState<Any?>,
    val reopenState: MutableState<Any?>,
    val pinnedState: MutableState<Any?>,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        if (opening) {
            com.bumptech.glide.d_2.z(columnCount, rangeState, queryState, highlightState, scope, focusState)
            com.bumptech.glide.d_2.B(
                rangeState, highlightState, selectionState, visibleRects, resultsState, columnCount,
                queryState, scope, focusState, searchActiveState
            )
        } else {
            // With reopen true and pinned false, only reopen is reset. With reopen true and pinned
            // true, or with reopen false, F is called instead.
            if (reopenState.getValue() as Boolean && !(pinnedState.getValue() as Boolean)) {
                reopenState.setValue(false)
            } else {
                com.bumptech.glide.d_2.F(
                    columnCount, searchActiveState, pinnedState, reopenState, highlightState, selectionState,
                    resultsState, queryState, focusState, rangeState, scope, visibleRects
                )
            }
        }
        return Unit
    }
}
