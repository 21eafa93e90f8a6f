// Settles R8-renamed names of kotlinx.coroutines: the first commit's calls stay as written.

package Hc

import kotlinx.coroutines.CancellableContinuation

/** CancellableContinuation: u = invokeOnCancellation, w = isActive, x = isCompleted. */
fun CancellableContinuation<*>.u(handler: (Throwable?) -> Unit) = invokeOnCancellation(handler)
fun CancellableContinuation<*>.w(): Boolean = isActive
fun CancellableContinuation<*>.x(): Boolean = isCompleted
