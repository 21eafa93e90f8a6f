package app.util3

import androidx.compose.ui.text.font.FontFamily
import app.theme.Palette

/** The font family of the page navigator's texts: the app's main family (its own font resources). */
object AppFonts {
    val fontFamily: FontFamily get() = Palette.primaryIcons
}
