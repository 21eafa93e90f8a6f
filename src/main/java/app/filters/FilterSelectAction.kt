package app.filters

import androidx.compose.runtime.MutableState

/** A filter sheet's selection (kind 0): stores the chosen value in [selection]. */
class FilterSelectAction(val kind: Int, val selection: MutableState<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (selection as MutableState<Any?>).value = value
    }
}
