// Settles R8-renamed names of androidx.compose.ui.unit: the first commit's calls stay as written.

package C1

import androidx.compose.ui.unit.Dp

/** androidx.compose.ui.unit.Dp (box-impl(float) is its constructor); a = value. */
typealias e_2 = Dp

val Dp.a: Float get() = value
