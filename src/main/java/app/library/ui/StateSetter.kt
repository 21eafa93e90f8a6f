package app.library.ui

import androidx.compose.runtime.MutableState

/**
 * A value-change callback that stores the value it is given in [state]: the library shelf's
 * change callback (kind 6, login2 ScreenContentLambda) and the password field's onValueChange
 * (kind 17, SwitchableContentLambda). [kind] names the call site; every kind stores the value.
 */
class StateSetter(val kind: Int, val state: MutableState<*>) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        (state as MutableState<Any?>).value = value
        return Unit
    }
}
