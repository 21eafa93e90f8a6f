// Settles R8-renamed names of androidx.compose.ui (layout): the first commit's calls stay as written.
package g1

/** g1.p_2 = androidx.compose.ui.layout.LayoutCoordinates (p_2.e(offset) is localToRoot; see build/obfuscated-names.tsv). */
typealias p_2 = androidx.compose.ui.layout.LayoutCoordinates
