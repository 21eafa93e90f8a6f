// Settles R8-renamed names of kotlinx.coroutines: the first commit's calls stay as written.

package Hc

/** kotlinx.coroutines.MainCoroutineDispatcher. */
typealias s0_2 = kotlinx.coroutines.MainCoroutineDispatcher
