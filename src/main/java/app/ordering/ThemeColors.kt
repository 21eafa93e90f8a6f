package app.ordering

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The app's colours under the name the profile cards read them by (ThemeColors.palette.background). */
object ThemeColors {
    val palette: Palette get() = Palette

    object Palette {
        /** The card background: the app's background colour. */
        val background: Color get() = AppColors.background
    }
}
