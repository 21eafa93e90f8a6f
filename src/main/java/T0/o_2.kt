// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
package T0

/** R8 name of androidx.compose.ui.graphics.Brush. */
typealias o_2 = androidx.compose.ui.graphics.Brush
