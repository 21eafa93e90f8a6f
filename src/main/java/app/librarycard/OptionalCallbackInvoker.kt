package app.librarycard

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

class OptionalCallbackInvoker(
    private val keyboardController: SoftwareKeyboardController?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 2 follows the focus state; every other kind always hides the keyboard
        when(kind) {
            2 -> if ((value as FocusState).isFocused) keyboardController?.show() else keyboardController?.hide()
            else -> keyboardController?.hide()
        }

    }
}
