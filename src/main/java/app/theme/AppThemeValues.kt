package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The app theme's colours and text styles as the first commit's book page reads them
 * (AppTheme.colors, AppTheme.typography; written from that caller): the app's colours and fonts.
 */
object AppTheme {
    val colors: Colors get() = Colors
    val typography: Typography get() = Typography

    object Colors {
        val onBackground: Color get() = AppColors.textPrimary
        val accent: Color get() = AppColors.accent
    }

    object Typography {
        val title: TextStyle get() = Palette.iconTypography.h5
        val subtitle: TextStyle get() = Palette.iconTypography.subtitle1
        val body: TextStyle get() = Palette.iconTypography.body1
        val paragraph: TextStyle get() = Palette.iconTypography.body2
        val button: TextStyle get() = Palette.iconTypography.button
    }
}
