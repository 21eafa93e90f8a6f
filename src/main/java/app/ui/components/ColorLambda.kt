package app.ui.components

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

class ColorLambda(
    val enabled: Boolean,
    val highContrast: Boolean
) : () -> Color {
    /**
     * When disabled, the result is always Color.Transparent; highContrast only matters while enabled.
     */
    override fun invoke(): Color = if (enabled) {
        if (highContrast) Color.White else AppColors.Primary
    } else {
        Color.Transparent
    }
}
