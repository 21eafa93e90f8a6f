// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
package n0

/** R8 name of androidx.compose.foundation.layout.ColumnScope. */
typealias u_2 = androidx.compose.foundation.layout.ColumnScope
