// Settles R8-renamed names of androidx.paging: the first commit's calls stay as written.

package Z3

/** androidx.paging.ItemSnapshotList. */
typealias x_2 = androidx.paging.ItemSnapshotList<*>
