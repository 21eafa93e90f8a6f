// Settles R8-renamed names of androidx.compose.ui.text: the first commit's calls stay as written.
package p1

/** R8 name of androidx.compose.ui.text.MultiParagraph. */
typealias h_2 = androidx.compose.ui.text.MultiParagraph
