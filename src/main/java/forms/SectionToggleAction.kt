package forms

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/** A form section's toggle: hides the keyboard and opens or closes the section ([kind] tells the call sites apart). */
class SectionToggleAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val expanded: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        expanded.value = !expanded.value
    }
}
