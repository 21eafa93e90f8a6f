package graphics

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Colours of the bookshelf stats screens: the app's light background. */
object ColorPalette {
    val background: Color get() = AppColors.background
}
