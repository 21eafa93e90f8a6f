@file:JvmName("AppFontFamilyKt")

package theme

import androidx.compose.ui.text.font.FontFamily
import app.theme.Palette

/** The app's main font family (its own font resources, normal to black). */
val AppFontFamily: FontFamily get() = Palette.primaryIcons
