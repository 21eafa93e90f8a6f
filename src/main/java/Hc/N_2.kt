// Settles R8-renamed names of kotlinx.coroutines: the first commit's calls stay as written.

package Hc

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers: a = Dispatchers.Default. */
object N_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
