package app.callbacks

import androidx.compose.runtime.MutableState

/**
 * The reader's text-to-speech section callback (kind 22): opens the voice selection by setting the
 * flag state it was built with to true.
 */
class StateCallbacks(val kind: Int, val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
