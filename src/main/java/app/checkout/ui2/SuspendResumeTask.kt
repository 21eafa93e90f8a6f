package app.checkout.ui2

import app.animation2.t1_2

/** Suspends until [t1_2.g] of the given state completes. */
class SuspendResumeTask(private val repository: t1_2) {
    /**
     * Returns only when g returns; a throw from g reaches the caller.
     */
    suspend fun run() {
        repository.g()
    }
}
