package theme

import androidx.compose.ui.text.TextStyle
import app.theme.Palette

/** The app's heading text style, from its typography (Palette.iconTypography; a plain choice of style). */
object AppText {
    val current: AppText get() = this
    val heading: TextStyle get() = Palette.iconTypography.h6
}
