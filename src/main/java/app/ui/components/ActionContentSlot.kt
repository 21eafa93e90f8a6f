/*
 * Wraps one of two small composable bodies in a single Composer function object, so that either
 * can be handed on where a `(Composer, Int) -> Unit` is expected. The public constructors fix
 * `mode` and store their arguments in the generic `state` and `param` slots. `invoke` casts those
 * slots back to the types that mode expects.
 */
package app.ui.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import common.ActionIcon

/**
 * Mode 0 shows an [ActionIcon] when an icon resource is set; mode 1 shows the action button of a snackbar.
 */
class ActionContentSlot private constructor(
    private val mode: Int,
    private val tint: Color,
    private val state: Any?,
    private val param: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Mode 0: `state` holds the optional icon resource and `param` holds the click handler.
     */
    constructor(iconRes: Int?, onClick: () -> Unit, tint: Color) : this(0, tint, iconRes, onClick)

    /**
     * Mode 1: `state` holds the snackbar and `param` holds the button label.
     */
    constructor(tint: Color, snackbarData: SnackbarData, label: String) : this(1, tint, snackbarData, label)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // When the masked change bits equal 2 and the composer allows skipping, the group
                // is skipped and the earlier output is kept.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null icon resource draws nothing.
                    invokeComposable(composer, 0) { (state as Int?)?.let { iconRes ->
                        ActionIcon(onClick = param as () -> Unit, tint = tint, iconRes = iconRes)
                    } }
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Clicking the button calls `performAction` on the stored snackbar, and the
                    // button text takes `tint` as its content color.
                    invokeComposable(composer, 0) { TextButton(
                        onClick = { (state as SnackbarData).performAction() },
                        colors = ButtonDefaults.textButtonColors(contentColor = tint),
                        content = { Text(param as String) }
                    ) }
                }
            }
        }
    }
}
