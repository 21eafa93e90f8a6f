/*
 * A zero-argument action over one MutableState whose effect caseIndex picks: most cases write a
 * fixed value (null, false, true, an empty list or TimerState.AnimationRunning), some flip a
 * Boolean, and two read the state and return a Boolean instead. Writing cases return Unit.
 */
package app.ui.loans

import androidx.compose.runtime.MutableState
import timer.TimerState
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.LoanResponseType

// caseIndex picks which update of the shared state this action performs.
class ResetStateAction(
    val caseIndex: Int,
    val state: MutableState<Any?>
) : () -> Any {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> state.value = null
            // True only for a non-null item whose canLoan is Loanable; a null state gives false.
            1 -> return (state.value as CanLoanResponseItem?)?.canLoan == LoanResponseType.Loanable
            2 -> state.value = false
            3 -> state.value = null
            4 -> state.value = null
            5 -> state.value = null
            6 -> state.value = null
            7 -> state.value = null
            8 -> state.value = false
            // Throws if the state is null or not a String; a value of eight characters gives true.
            9 -> return (state.value as String).length == 8
            10 -> state.value = false
            // Flipping casts to Boolean, so a null state throws.
            11 -> state.value = !(state.value as Boolean)
            12 -> state.value = false
            13 -> state.value = false
            14 -> state.value = !(state.value as Boolean)
            15 -> state.value = true
            16 -> state.value = false
            17 -> state.value = null
            18 -> state.value = false
            19 -> state.value = false
            20 -> state.value = TimerState.AnimationRunning
            21 -> state.value = TimerState.AnimationRunning
            22 -> state.value = null
            23 -> state.value = !(state.value as Boolean)
            24 -> state.value = !(state.value as Boolean)
            25 -> state.value = true
            26 -> state.value = false
            27 -> state.value = emptyList<Any>()
            28 -> state.value = false
            else -> state.value = !(state.value as Boolean)
        }
        return Unit
    }
}
