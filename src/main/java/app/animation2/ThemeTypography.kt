package app.animation2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import app.theme.Palette

/** Text styles of the shelf items, from the app's typography and main font family (its own fonts). */
object ThemeTypography {
    val fontFamily: FontFamily get() = Palette.primaryIcons
    val small: Small get() = Small

    /** The small text: the typography's caption. */
    object Small {
        val style: TextStyle get() = Palette.iconTypography.caption
    }
}
