// Settles R8-renamed names of androidx.compose.ui.unit: the first commit's calls stay as written.

package C1

/** androidx.compose.ui.unit.IntSize under the rebuild's name (see k). */
typealias PackedSize = androidx.compose.ui.unit.IntSize
