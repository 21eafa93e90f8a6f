// Settles R8-renamed names of androidx.compose.runtime: the first commit's calls stay as written.
package L0

import androidx.compose.runtime.snapshots.SnapshotStateList

/** R8 name of androidx.compose.runtime.snapshots.SnapshotStateList (the code holds it untyped). */
typealias u_2 = SnapshotStateList<Any?>
