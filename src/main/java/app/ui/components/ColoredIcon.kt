/*
 * Draws one icon at a fixed 44 dp, with a tint chosen from the selected and enabled flags; color
 * and CircleShape are passed to a_2.c only when enabled.
 */
package app.ui.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.ui.unit.dp

/**
 * Icon tinted by its selection state, drawn on a [color] background when enabled.
 */
class ColoredIcon(
    private val iconResId: Int,
    private val color: Long,
    private val selected: Boolean,
    private val enabled: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When no input is marked changed and the composer is skipping, the previous output is
        // kept and nothing below runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = W.e_2.y0(iconResId, composer)
            // For example, selected and enabled gives white, selected but disabled gives
            // T0.s_2(color), and unselected gives AppColors.iconInactive whatever enabled is.
            val tint = if (selected) (if (enabled) Color.White else T0.s_2(color)) else AppColors.iconInactive
            val sized = Modifier.requiredSize(44.dp)
            app.animation2.V0_2.a(
                painter,
                null,
                if (enabled) androidx.compose.foundation.a_2.c(sized, color, CircleShape) else sized,
                tint,
                composer,
                56,
                0
            )
        }
    }
}
