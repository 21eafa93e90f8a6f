package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/** A tap on the search scaffold's overlay (SearchFilterContent; kind 0): hides the keyboard and ends the field's active state. */
class DismissFiltersAction(
    private val keyboardController: SoftwareKeyboardController,
    private val active: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        keyboardController.hide()
        active.value = false
    }
}
