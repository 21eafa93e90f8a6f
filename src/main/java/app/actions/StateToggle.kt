package app.actions

import androidx.compose.runtime.MutableState

/**
 * Flips the Boolean held by [state]: the password field's visibility toggle (kind 0) and the home
 * carousel's toggle (kind 18).
 */
class StateToggle(val kind: Int, val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = !(state.value as Boolean)
    }
}
