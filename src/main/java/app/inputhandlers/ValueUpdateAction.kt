package app.inputhandlers

import androidx.compose.runtime.MutableState

/** Stores the text typed into a field in its state. */
class ValueUpdateAction(private val kind: Int, private val state: MutableState<Any?>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
