// Settles R8-renamed names of androidx.compose.ui.input.pointer: the first commit's calls stay as written.

package d1

/** androidx.compose.ui.input.pointer.PointerEventPass (Initial, Main, Final). */
typealias h_2 = androidx.compose.ui.input.pointer.PointerEventPass
