// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
package T0

import androidx.compose.ui.graphics.ColorMatrix

/** ColorMatrix.values. */
val ColorMatrix.a: FloatArray get() = values
