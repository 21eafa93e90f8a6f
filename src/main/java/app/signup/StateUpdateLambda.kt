/*
 * Click handler whose option number decides which value is read from or written to the shared
 * state and passed to the callback.
 */
package app.signup

import androidx.compose.runtime.MutableState
import app.groupstats.StatIntervalPickerKt
import app.ui.components.ReadingTimeUnit
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.StatIntervalOption

class StateUpdateLambda(
    private val option: Int,
    @JvmField val state: MutableState<Any?>,
    private val onGenderOtherDone: (Any?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        when (option) {
            // State is set to true after Gender.Other has been reported.
            0 -> { onGenderOtherDone(Gender.Other); state.value = true }
            1 -> {
                // Choosing the unit that is already selected neither rewrites the state nor calls
                // the callback.
                if (state.value != ReadingTimeUnit.FIRST) {
                    state.value = ReadingTimeUnit.FIRST
                    onGenderOtherDone(ReadingTimeUnit.FIRST)
                }
            }
            2 -> {
                if (state.value != ReadingTimeUnit.SECOND) {
                    state.value = ReadingTimeUnit.SECOND
                    onGenderOtherDone(ReadingTimeUnit.SECOND)
                }
            }
            // The state must hold a number here, and it is passed on as a Float.
            3 -> onGenderOtherDone((state.value as Number).toFloat())
            4 -> {
                val options = StatIntervalPickerKt.options
                // The state must hold a StatIntervalOption, which is passed on unchanged.
                onGenderOtherDone(state.value as StatIntervalOption)
            }
            // Option 5 and every unlisted option both clear the state to false and report false.
            5 -> { state.value = false; onGenderOtherDone(false) }
            else -> { state.value = false; onGenderOtherDone(false) }
        }
    }
}
