/*
 * Zero-argument callback whose mode is set by the constructor used. One mode runs a callback and
 * then clears a Boolean state. The other parses a String state as an Int and passes that number to
 * the callback.
 */
package app.library.ui

import androidx.compose.runtime.MutableState

class ResettableCallback : Function0<Unit> {

private val callback: Any

private val kind: Int

private val state: MutableState<Any>

constructor(callback: Function0<Unit>, state: MutableState<Boolean>) {
    kind = 0
    this.callback = callback
    this.state = state as MutableState<Any>
}

constructor(callback: Function1<Int, Unit>, state: MutableState<String>) {
    kind = 1
    this.callback = callback
    this.state = state as MutableState<Any>
}

override fun invoke() {
    when (kind) {
        0 -> {
            ((callback as Function0<Unit>)).invoke()
            state.value = false
        }
        else -> {
            // Throws NumberFormatException when the text is not an integer; the text "42" passes
            // 42.
            val num = ((state.value as String)).toInt()
            ((callback as Function1<Int, Unit>)).invoke(num)
        }
    }
}
}
