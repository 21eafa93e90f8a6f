// Settles R8-renamed names of kotlinx.coroutines: the first commit's calls stay as written.

package Hc

/** kotlinx.coroutines.CoroutineScope. */
typealias D_2 = kotlinx.coroutines.CoroutineScope
