package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The app's text styles, from its typography (Palette.iconTypography, the app's own fonts). */
object AppTypography {
    val typography: Typography get() = Palette.iconTypography
    val h2: TextStyle get() = typography.h2
    val h5: TextStyle get() = typography.h5
    val styles: Styles get() = Styles

    /** A plain and an emphasized body style (the emphasized one bold); a plain choice, the original is lost. */
    object Styles {
        val regular: TextStyle get() = typography.body1
        val emphasized: TextStyle get() = typography.body1.copy(fontWeight = FontWeight.Bold)
    }
}
