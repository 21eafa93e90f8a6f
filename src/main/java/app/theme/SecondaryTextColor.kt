package app.theme

import androidx.compose.ui.graphics.Color

/** The colour of secondary lines such as the player's return date: the app's secondary grey. */
val SecondaryTextColor: Color get() = AppColors.secondary
