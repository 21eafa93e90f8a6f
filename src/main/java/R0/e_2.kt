// Settles R8-renamed names of androidx.compose.ui.focus: the first commit's calls stay as written.

package R0

/** androidx.compose.ui.focus.FocusManager. */
typealias e_2 = androidx.compose.ui.focus.FocusManager
