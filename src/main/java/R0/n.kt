// Settles R8-renamed names of androidx.compose.ui.focus: the first commit's calls stay as written.

package R0

/** androidx.compose.ui.focus.FocusRequester. */
typealias n = androidx.compose.ui.focus.FocusRequester
