// Settles R8-renamed names of androidx.compose.ui.unit: the first commit's calls stay as written.

package C1

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Density, with a Dp as its raw float: T = toPx, J = toDp, d0 = roundToPx. */
fun Density.T(dp: Float): Float = Dp(dp).toPx()
fun Density.J(px: Float): Float = px.toDp().value
fun Density.d0(dp: Float): Int = Dp(dp).roundToPx()
