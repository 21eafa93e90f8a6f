// Settles R8-renamed names of kotlin.collections and kotlinx.coroutines.channels: the first commit's calls stay as written.

package Ia

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Merged statics (the library ones): K = listOf(element), s = ProducerScope.awaitClose(block). */
object u_2 {
    @JvmStatic fun K(element: Any?): List<Any?> = listOf(element)
    @JvmStatic suspend fun s(scope: ProducerScope<*>, block: () -> Unit) = scope.awaitClose(block)
}
