// Settles R8-renamed names of androidx.compose.foundation.lazy.grid: the first commit's calls stay as written.
package p0

/** The lazy grid's item scope (R8 kept the scope object LazyGridItemScopeImpl under this name). */
typealias p_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope
