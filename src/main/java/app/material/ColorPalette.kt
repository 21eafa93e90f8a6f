package app.material

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The Material color palette. */
typealias ColorPalette = Colors

/** The accent color of the palette: Material's secondary color (the former colorAccent). */
fun Colors.accent(): Color = secondary
