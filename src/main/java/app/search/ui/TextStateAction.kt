/*
 * Runs one fixed operation on a shared state, chosen by action. Action 0 returns a new state
 * holding a copy of the current value. Action 1 clears a non-empty string, and a non-string value
 * fails the cast. Action 2 sets true, and any other action sets false. Every action except 0
 * returns Unit.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Reads or updates a text or flag state, chosen by the action index. */
class TextStateAction(
    private val state: MutableState<Any?>,
    private val action: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            // The returned state is separate: later writes to it do not reach the original.
            0 -> return mutableStateOf(state.value)
            1 -> {
                if ((state.value as String).length > 0) {
                    state.value = ""
                }
            }
            2 -> {
                state.value = true
            }
            else -> {
                state.value = false
            }
        }
        return Unit
    }
}
