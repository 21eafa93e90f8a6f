package app.login2

import androidx.compose.runtime.MutableState

/** Stores the value it is given in [state]. [kind] tells the call sites apart. */
class ValueSetter(val kind: Int, val state: MutableState<*>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
    }
}
