// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
package T0

import androidx.compose.ui.graphics.Shadow

/** R8 name of androidx.compose.ui.graphics.Shadow. */
typealias P = Shadow

/** Shadow.Companion.None. */
val Shadow.Companion.d: Shadow get() = None
