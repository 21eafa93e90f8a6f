package app.animation2

import androidx.compose.ui.text.TextStyle
import app.theme.Palette

/** The library screens' text styles, from the app's typography (Palette.iconTypography). */
class LibraryTypography(
    val body: TextStyle = Palette.iconTypography.body1,
    val textStyle: TextStyle = Palette.iconTypography.body2,
)
