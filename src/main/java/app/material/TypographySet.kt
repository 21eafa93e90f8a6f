package app.material

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/** The Material typography. */
typealias TypographySet = Typography

/** The body text style: Material's default body style, body1. */
val Typography.body: TextStyle get() = body1
