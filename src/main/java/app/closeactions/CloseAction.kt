package app.closeactions

import androidx.compose.runtime.MutableState

/** Closes an expandable element: sets its expanded state to false. */
class CloseAction(private val kind: Int, private val expanded: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
