/*
 * A two-argument callback whose kind picks the action. Kind 0 stores an id and reservation type as
 * a pair in the state. Any other kind appends a scroll trigger and its rect to the state's list
 * unless that trigger is already there.
 */
package app.ui.loans

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import app.ui.components.ScrollTrigger
import com.dorbelia.core.models.ReservationType

// Kind 0 stores a pending reservation removal; other kinds register a scrollable offset once per type.
class ReservationHandlers(
    val kind: Int,
    val state: MutableState<Any?>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p: Any?, q: Any?): Any? {
        when (kind) {
            0 -> {
                val id = p as String
                state.value = (id to q as ReservationType)
                return Unit
            }
            else -> {
                val scrollableType = p as ScrollTrigger
                val rect = q as Rect
                val current = state.value as List<Pair<ScrollTrigger, Rect>>
                val keys = current.map(Pair<ScrollTrigger, Rect>::component1)
                // Only the first rect per trigger is kept; a later call with the same trigger and
                // a new rect leaves the list unchanged.
                if (scrollableType !in keys) {
                    state.value = (state.value as List<*>) + (scrollableType to rect)
                }
                return Unit
            }
        }
    }
}
