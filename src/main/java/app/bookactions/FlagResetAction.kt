package app.bookactions

import androidx.compose.runtime.MutableState

/** Resets a flag state to false (for example, hides a dialog on dismiss). */
class FlagResetAction(private val kind: Int, private val flag: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
