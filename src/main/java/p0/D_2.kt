// Settles R8-renamed names of androidx.compose.foundation.lazy.grid: the first commit's calls stay as written.
package p0

/** p0.D_2 = LazyGridState. */
typealias D_2 = androidx.compose.foundation.lazy.grid.LazyGridState
