package app.ui.theme

import androidx.compose.ui.text.TextStyle
import app.theme.Palette

/**
 * Text styles of the loan, menu and ElriDex screens, from the app's typography (Palette.iconTypography).
 * Which style each name held is lost: b is a heading, j a body text, label a caption (plain choices).
 */
object AppTypography {
    val b: TextStyle get() = Palette.iconTypography.h6
    val j: TextStyle get() = Palette.iconTypography.body1
    val label: TextStyle get() = Palette.iconTypography.caption
    val regular: Regular get() = Regular

    object Regular {
        val menuItem: TextStyle get() = Palette.iconTypography.body1
    }
}
