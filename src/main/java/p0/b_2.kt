// Settles R8-renamed names of androidx.compose.foundation.lazy.grid: the first commit's calls stay as written.
package p0

/** p0.b_2 = GridCells.Fixed (its constructor takes the column count). */
typealias b_2 = androidx.compose.foundation.lazy.grid.GridCells.Fixed
