// Settles R8-renamed names of androidx.compose.ui.unit: the first commit's calls stay as written.

package C1

import androidx.compose.ui.unit.Dp

/** Dp: a = value. */
val Dp.a: Float get() = value
