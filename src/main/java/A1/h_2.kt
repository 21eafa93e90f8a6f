// Settles R8-renamed names of androidx.compose.ui.text.style: the first commit's calls stay as written.

package A1

/** androidx.compose.ui.text.style.ResolvedTextDirection. */
typealias h_2 = androidx.compose.ui.text.style.ResolvedTextDirection
