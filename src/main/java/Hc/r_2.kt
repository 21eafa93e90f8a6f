// Settles R8-renamed names of kotlinx.coroutines: the first commit's calls stay as written.

package Hc

import kotlinx.coroutines.CompletableDeferred

/** kotlinx.coroutines.CompletableDeferred; g0 = completeExceptionally. */
typealias r_2<T> = CompletableDeferred<T>

fun CompletableDeferred<*>.g0(exception: Throwable): Boolean = completeExceptionally(exception)
