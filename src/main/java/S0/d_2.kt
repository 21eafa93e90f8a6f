// Settles R8-renamed names of androidx.compose.ui.geometry: the first commit's calls stay as written.

package S0

import androidx.compose.ui.geometry.Rect

/** Rect: d = bottom. */
val Rect.d: Float get() = bottom
