package app.graphics

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The settings icon's colour when no theme is chosen: the app's accent colour (a plain choice). */
object ThemeDimens {
    val defaultColor: Color get() = AppColors.accent
}
