@file:JvmName("ThemeColorValues")

package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// Named colours of the group, reader and checkout screens. Their original values are lost: the
// app's own colours where one fits, else plain choices (dark text, grey dividers, light backgrounds).
val TextPrimary: Color get() = AppColors.textPrimary
val TitleTextColor: Color get() = AppColors.headline
val WarningColor: Color get() = AppColors.warning
val DividerColor: Color get() = AppColors.divider
val DividerGray: Color = Color(0xFFBDBDBD)
val BorderGray: Color get() = AppColors.border
val LightBackground: Color get() = AppColors.biblioSecondBackground
val ReadingAidBackground: Color = Color(0xFFFFF9C4)
val StarYellow: Color = Color(0xFFFFC107)
val logoTint: Color get() = AppColors.primary
