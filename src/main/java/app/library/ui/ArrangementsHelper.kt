package app.library.ui

import androidx.compose.runtime.MutableState

/** A change callback that stores each value it is handed in [state] (NavGraphLambda builds kind 3). */
class ArrangementsHelper(private val kind: Int, private val state: MutableState<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
