package app.runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** The state's value, read as the compiled getter call. */
fun <T> State<T>.getValue(): T = value

/** Sets the state's value, written as the compiled setter call. */
fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}
