package app.ordering

import kotlinx.coroutines.CancellableContinuation

/** Continuations waiting for work, guarded by [lock]. */
class WaitQueue {
    val lock = Any()
    val awaiters: MutableList<CancellableContinuation<*>> = ArrayList()
}
