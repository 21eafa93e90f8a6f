package app.checkout.ui2

import app.animation2.t1_2

/**
 * Wraps one suspend call on the source so it can be started from a coroutine launch.
 */
class LoadSourceCoroutine(private val source: t1_2) {
    suspend fun run() {
        source.g()
    }
}
