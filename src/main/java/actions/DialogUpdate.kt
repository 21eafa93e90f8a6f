package actions

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import dialogs.DialogWindow

/** The dialog host's side effect (kind 2): hands the latest dismiss callback, options and direction to the window. */
class DialogUpdate(
    val dialog: DialogWindow,
    val onDismissRequest: () -> Unit,
    val options: DialogProperties,
    val layoutDirection: LayoutDirection,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        dialog.updateParameters(onDismissRequest, options, layoutDirection)
    }
}
