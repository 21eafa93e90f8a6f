package app.support

import androidx.compose.ui.graphics.Color
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData

/**
 * AppThemeData of a built-in theme: the three colours in the constructor's order (primary,
 * secondary, tertiary), under the names AppHelpers.getThemeData gives them.
 */
internal fun AppThemeData(
    appTheme: AppTheme,
    colorBackground: Color,
    colorSecondBackground: Color,
    colorPrimary: Color,
): AppThemeData = AppThemeData(
    name = appTheme,
    primaryColor = colorBackground,
    secondaryColor = colorSecondBackground,
    tertiaryColor = colorPrimary,
)
