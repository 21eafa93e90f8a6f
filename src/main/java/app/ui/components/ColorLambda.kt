package app.ui.components

import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import T0.c
import T0.f

class ColorLambda(
    val enabled: Boolean,
    val highContrast: Boolean
) : () -> Color {
    /**
     * When disabled, the result is always Color.f; highContrast only matters while enabled.
     */
    override fun invoke(): Color = if (enabled) {
        if (highContrast) Color.c else AppColors.Primary
    } else {
        Color.f
    }
}
