// Settles R8-renamed names of androidx.compose.ui.text.font: the first commit's calls stay as written.

package u1

import androidx.compose.ui.text.font.FontWeight

/**
 * androidx.compose.ui.text.font.FontWeight. R8 named the companion's static fields in declaration order
 * (W100..W900, then Thin, ExtraLight, Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black) with its
 * X, Y, Z, a0, b0... sequence: X = Normal, so Y = Medium, Z = SemiBold, b0 = ExtraBold. (f falls outside
 * that run and is not settled.)
 */
typealias y_2 = FontWeight

val FontWeight.Companion.X: FontWeight get() = Normal
val FontWeight.Companion.Y: FontWeight get() = Medium
val FontWeight.Companion.Z: FontWeight get() = SemiBold
val FontWeight.Companion.b0: FontWeight get() = ExtraBold
