// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

/** androidx.compose.material.DrawerState. */
typealias M0_2 = androidx.compose.material.DrawerState
