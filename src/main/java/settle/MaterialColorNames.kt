// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.
package settle

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Source-form twin of y0.f (which returns the raw long): for source callers that take the getter's
// value as a Color. R8's getter order is read in y0/e0_2.kt.

/** Colors.getPrimary-0d7_KjU() */
fun Colors.f(): Color = primary

/** Colors.getPrimaryVariant-0d7_KjU(), as a Color (twin of y0.g). */
fun Colors.g(): Color = primaryVariant
