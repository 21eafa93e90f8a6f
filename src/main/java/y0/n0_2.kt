// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

/** androidx.compose.material.ButtonColors (R8 merged the interface into DefaultButtonColors). */
typealias n0_2 = androidx.compose.material.ButtonColors
