package app.state

import androidx.compose.runtime.MutableState

/** Reads of shared composition state. */
object StateAccess {
    /** The state's value as a flag (the state holds a Boolean). */
    @JvmStatic
    fun readFlag(state: MutableState<Any?>): Boolean = state.value as Boolean
}
