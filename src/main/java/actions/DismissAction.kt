package actions

import androidx.compose.ui.platform.SoftwareKeyboardController

/** A close button's tap: hides the keyboard, then [onClose]. */
class DismissAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        onClose()
    }
}
