package app.theme

import androidx.compose.ui.graphics.Color

/** The colour of text buttons' link-style labels (TextButtonLabel): the app's primary colour. */
val LinkColor: Color get() = AppColors.primary
