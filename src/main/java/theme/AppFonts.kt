package theme

import androidx.compose.ui.text.font.FontFamily
import app.theme.Palette

/** The app's font families by role. */
object AppFonts {
    /** The display texts (timer digits and labels): the app's main family, normal to black. */
    val display: FontFamily get() = Palette.primaryIcons
}
