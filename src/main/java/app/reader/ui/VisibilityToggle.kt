/*
 * Flips the boolean in menuOpenState on every call. Then, only while searchActiveState is true, it
 * passes the search states to com.bumptech.glide.d_2.F. Last, it clears reopenState when that is
 * set and pinnedState is not.
 */
package app.reader.ui

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Toggles the menu and refreshes the search state while search is active. */
class VisibilityToggle(
    val menuOpenState: MutableState<Any?>,
    val searchActiveState: MutableState<Any?>,
    val pinnedState: MutableState<Any?>,
    val reopenState: MutableState<Any?>,
    val rangeState: State<Any?>,
    val highlightState: MutableState<Any?>,
    val selectionState: MutableState<Any?>,
    val visibleRects: List<*>,
    val resultsState: MutableState<Any?>,
    val columnCount: Int,
    val queryState: MutableState<Any?>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val focusState: MutableState<Any?>,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // false becomes true and true becomes false; a value that is not a Boolean fails the cast.
        menuOpenState.setValue(!(menuOpenState.getValue() as Boolean))
        if (searchActiveState.getValue() as Boolean) {
            com.bumptech.glide.d_2.F(
                columnCount, searchActiveState, pinnedState, reopenState, highlightState, selectionState,
                resultsState, queryState, focusState, rangeState, scope, visibleRects
            )
        }
        // Read after the F call, so it sees any change F made to reopen or pinned.
        if (reopenState.getValue() as Boolean && !(pinnedState.getValue() as Boolean)) {
            reopenState.setValue(false)
        }
        return Unit
    }
}
