// Settles R8-renamed names of androidx.compose.ui.geometry: the first commit's calls stay as written.

package S0

import androidx.compose.ui.geometry.Rect

/** androidx.compose.ui.geometry.Rect; d = bottom. */
typealias d_2 = Rect

val Rect.d: Float get() = bottom
