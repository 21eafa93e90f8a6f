/*
 * Click handler that first hides the software keyboard, when a controller is given, and then runs
 * onClick. Variant 0 requires onClick to be non-null, while other variants skip a null onClick.
 */
package app.login2

import androidx.compose.ui.platform.SoftwareKeyboardController

class HeaderClickHandler(
    private val controller: SoftwareKeyboardController?,
    private val onClick: (() -> Unit)?,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                if (controller != null) {
                    (controller as SoftwareKeyboardController).hide()
                }
                // A null onClick throws NullPointerException here, after the keyboard has already
                // been hidden.
                onClick!!.invoke()
            }
            else -> {
                if (controller != null) {
                    (controller as SoftwareKeyboardController).hide()
                }
                onClick?.invoke()
            }
        }
    }
}
