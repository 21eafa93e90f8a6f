package app.login2

import androidx.compose.ui.platform.I0_2
import androidx.compose.ui.platform.a

/**
 * Variant 0 requires onClick to be non-null. Other variants skip a null onClick.
 */
class HeaderClickHandler(
    private val controller: I0_2?,
    private val onClick: (() -> Unit)?,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                if (controller != null) {
                    controller.a()
                }
                // Throws NullPointerException if onClick is null. The controller call has already
                // run by then.
                onClick!!.invoke()
            }
            else -> {
                if (controller != null) {
                    controller.a()
                }
                onClick?.invoke()
            }
        }
    }
}
