// Settles R8-renamed names of androidx.compose.ui.unit: the first commit's calls stay as written.

package C1

/** androidx.compose.ui.unit.LayoutDirection (Ltr, Rtl). */
typealias l_2 = androidx.compose.ui.unit.LayoutDirection
