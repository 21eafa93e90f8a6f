package app.material

import androidx.compose.material.Colors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/** The palette's composition local under the name the sign-up fields read it by. */
val PaletteLocals.localPalette: ProvidableCompositionLocal<Colors> get() = PaletteLocals.LOCAL_PALETTE

/** The colour of an input field's outline and cursor: the palette's primary colour. */
fun Colors.fieldColor(): Color = primary
