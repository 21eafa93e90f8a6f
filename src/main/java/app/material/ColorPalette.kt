package app.material

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The accent color of the palette: Material's secondary color (the former colorAccent). */
fun Colors.accent(): Color = secondary
