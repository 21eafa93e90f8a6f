package app.ui.theme

import androidx.compose.ui.text.font.FontFamily
import app.theme.Palette

/** The app's main font family (its own font resources, normal to black). */
object AppFonts {
    val Main: FontFamily get() = Palette.primaryIcons
}
