@file:JvmName("ThemeFonts")

package theme

import androidx.compose.ui.text.font.FontFamily
import app.theme.Palette

/** The app's main font family, under the lower-case name the checkout and profile screens read. */
val appFontFamily: FontFamily get() = Palette.primaryIcons
