package theme

import app.theme.Palette
import material.TextStyles

/** The reader's text styles, from the app's typography (Palette.iconTypography, its own fonts). */
object AppTypography {
    val STYLES: TextStyles = TextStyles(Palette.iconTypography.subtitle1, Palette.iconTypography.caption)
}
