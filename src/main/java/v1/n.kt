// Settles R8-renamed names of androidx.compose.ui.text.input: the first commit's calls stay as written.

package v1

/** androidx.compose.ui.text.input.ImeOptions. */
typealias n = androidx.compose.ui.text.input.ImeOptions
