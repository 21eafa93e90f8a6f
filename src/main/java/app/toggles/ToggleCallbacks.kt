package app.toggles

import androidx.compose.runtime.MutableState

/** A list section's expand toggle (kind 7): flips the Boolean held by [state]. */
class ToggleCallbacks(val kind: Int, val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        state.value = !(state.value as Boolean)
    }
}
