package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The chart colours of the stats painter: the app's primary and accent colours. */
object ThemeDimens {
    val primaryColor: Color get() = AppColors.primary
    val secondaryColor: Color get() = AppColors.accent

    /** Text and icons on a coloured button: white (a plain choice, the original is lost). */
    val contentColor: Color get() = Color.White
}
