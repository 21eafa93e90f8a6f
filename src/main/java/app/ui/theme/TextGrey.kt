package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The grey of muted text (the book page's "unavailable" line): the app's muted colour. */
val TextGrey: Color get() = AppColors.muted
