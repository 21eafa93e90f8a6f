// Settles R8-renamed names of androidx.compose.ui: the first commit's calls stay as written.
package N0

/** R8 name of androidx.compose.ui.Alignment. */
typealias d_2 = androidx.compose.ui.Alignment
