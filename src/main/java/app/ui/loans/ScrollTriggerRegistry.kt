package app.ui.loans

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import app.ui.components.ScrollTrigger

/**
 * Oc.c.v(state, trigger, rect), as StateSetterLambda kinds 7 and 8 call it: records [rect] for
 * [trigger] in the state's list of (trigger, rect) pairs, once per trigger (ReservationHandlers'
 * registering kind does the same).
 */
fun Oc.c.v(state: MutableState<Any?>, trigger: ScrollTrigger, rect: Rect) {
    ReservationHandlers(1, state).invoke(trigger, rect)
}
