package app.reader.ui

import kotlin.jvm.internal.Lambda

/** Opens the search state, or closes or refreshes it when it is already open. */
class ToolbarToggle(
    val opening: Boolean,
    val columnCount: Int,
    val rangeState: A0.g1_2<Any?>,
    val queryState: A0.e0_2<Any?>,
    val highlightState: A0.e0_2<Any?>,
    val scope: Mc.e_2,
    val focusState: A0.e0_2<Any?>,
    val selectionState: A0.e0_2<Any?>,
    val visibleRects: List<*>,
    val resultsState: A0.e0_2<Any?>,
    val searchActiveState: A0.e0_2<Any?>,
    val reopenState: A0.e0_2<Any?>,
    val pinnedState: A0.e0_2<Any?>,
) : Lambda<Any?>(0), xc.a_2<Any?> {

    override fun invoke(): Any? {
        if (opening) {
            // Opening runs two steps in order: the first takes the range and focus, the second
            // updates the results and the active search state.
            com.bumptech.glide.d_2.z(columnCount, rangeState, queryState, highlightState, scope, focusState)
            com.bumptech.glide.d_2.B(
                rangeState, highlightState, selectionState, visibleRects, resultsState, columnCount,
                queryState, scope, focusState, searchActiveState
            )
        } else {
            // When reopen is set and not pinned, closing only clears that flag and leaves the
            // search state as it is.
            if (reopenState.getValue() as Boolean && !(pinnedState.getValue() as Boolean)) {
                reopenState.setValue(false)
            } else {
                com.bumptech.glide.d_2.F(
                    columnCount, searchActiveState, pinnedState, reopenState, highlightState, selectionState,
                    resultsState, queryState, focusState, rangeState, scope, visibleRects
                )
            }
        }
        return kc.s_2.a
    }
}
