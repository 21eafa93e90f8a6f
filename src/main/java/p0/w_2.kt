@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.foundation.lazy.grid: the first commit's calls stay as written.
package p0

/** p0.w_2 = androidx.compose.foundation.lazy.grid.LazyGridSlots(sizes, positions) (internal in the library). */
internal typealias w_2 = androidx.compose.foundation.lazy.grid.LazyGridSlots
