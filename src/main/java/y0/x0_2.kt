// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

/** androidx.compose.material.DismissDirection (StartToEnd, EndToStart). */
typealias x0_2 = androidx.compose.material.DismissDirection
