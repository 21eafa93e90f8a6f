package app.common

import androidx.compose.runtime.MutableState

/** Remembered one-state actions (written from BookDetailsScreen's call, kind 17): closing a flag. */
class StateActions(val kind: Int, val state: MutableState<Any?>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
