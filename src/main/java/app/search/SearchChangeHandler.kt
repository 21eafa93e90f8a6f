package app.search

import androidx.compose.runtime.MutableState

/**
 * Handles a change of the search text: keeps the new text in [state] and passes it on to [onChange].
 * [kind] tells the call sites apart.
 */
class SearchChangeHandler(val kind: Int, val state: MutableState<*>, val onChange: Function1<*, *>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
        (onChange as (Any?) -> Any?).invoke(value)
    }
}
