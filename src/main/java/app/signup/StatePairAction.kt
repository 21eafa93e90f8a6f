package app.signup

import androidx.compose.runtime.MutableState

/**
 * A remembered action over two states (R8 lambda class; kind 11 is the group overview's pick,
 * [app.main.GroupScreenContent]): the picked value goes to [second] and the flag [first] closes.
 */
class StatePairAction(val kind: Int, val first: MutableState<Any?>, val second: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        second.value = value
        first.value = false
    }
}
