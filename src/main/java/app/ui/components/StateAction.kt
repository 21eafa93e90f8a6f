package app.ui.components

import androidx.compose.runtime.MutableState

/**
 * A remembered action that sets a screen's flag (R8 lambda class; kind 15 is the group overview's search,
 * [app.main.GroupScreenContent]): it opens what [state] shows. Only that kind is written here.
 */
class StateAction(val kind: Int, val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
