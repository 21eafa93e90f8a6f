// Settles R8-renamed names of androidx.paging: the first commit's calls stay as written.

package Z3

/** androidx.paging.LoadType (REFRESH, PREPEND, APPEND). */
typealias D_2 = androidx.paging.LoadType
