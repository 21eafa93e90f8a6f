package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The app's accent colour. */
object ThemeColors {
    val accent: Color get() = AppColors.accent
}
