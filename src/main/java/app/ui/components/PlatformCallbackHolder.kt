package app.ui.components

import androidx.compose.runtime.MutableState

/**
 * A remembered dismiss that empties the state it was built with (R8 lambda class; kind 28 closes the
 * add-paper-book confirm step's error dialog, ConfirmBookBoxLambda). Only that kind is written here.
 */
class PlatformCallbackHolder(val kind: Int, val state: MutableState<Pair<Int, Int>?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
