package app.reader.ui

import kotlin.jvm.internal.Lambda

/** Toggles the menu and refreshes the search state while search is active. */
class VisibilityToggle(
    val menuOpenState: A0.e0_2<Any?>,
    val searchActiveState: A0.e0_2<Any?>,
    val pinnedState: A0.e0_2<Any?>,
    val reopenState: A0.e0_2<Any?>,
    val rangeState: A0.g1_2<Any?>,
    val highlightState: A0.e0_2<Any?>,
    val selectionState: A0.e0_2<Any?>,
    val visibleRects: List<*>,
    val resultsState: A0.e0_2<Any?>,
    val columnCount: Int,
    val queryState: A0.e0_2<Any?>,
    val scope: Mc.e_2,
    val focusState: A0.e0_2<Any?>,
) : Lambda<Any?>(0), xc.a_2<Any?> {

    override fun invoke(): Any? {
        // The menu is toggled before the search cleanup runs.
        menuOpenState.setValue(!(menuOpenState.getValue() as Boolean))
        if (searchActiveState.getValue() as Boolean) {
            com.bumptech.glide.d_2.F(
                columnCount, searchActiveState, pinnedState, reopenState, highlightState, selectionState,
                resultsState, queryState, focusState, rangeState, scope, visibleRects
            )
        }
        // The reopen flag is cleared unless the state is pinned.
        if (reopenState.getValue() as Boolean && !(pinnedState.getValue() as Boolean)) {
            reopenState.setValue(false)
        }
        return kc.s_2.a
    }
}
