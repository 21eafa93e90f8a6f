// Settles R8-renamed names of androidx.compose.material (Material 2 Typography): the first commit's calls stay as written.

package settle

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

// Twin of y0.g (Typography field subtitle1, see y0/u3_2.kt), for source callers that import settle.g
// for the Color-returning Colors.g() and so can't import y0.g as well.

/** Typography.getSubtitle1() */
val Typography.g: TextStyle get() = subtitle1
