package app.library3

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Colours of the library screens: the app's light background (the fade's end colour). */
object ScreenColors {
    val background: Color get() = AppColors.background
}
