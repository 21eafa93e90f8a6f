package app.librarycard

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

class OptionalCallbackInvoker(
    private val callback: SoftwareKeyboardController?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 2 follows the focus state; every other kind always hides the keyboard
        when(kind) {
            2 -> if ((p1 as FocusState).isFocused) callback?.show() else callback?.hide()
            else -> callback?.hide()
        }

    }
}
