package app.settings

import androidx.compose.runtime.MutableState

/** Sets a Boolean flag held in [state], as the compiled setter of a `by state` delegate does. */
fun updateFlag(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}
