package app.checkout.ui2

/**
 * Coroutine body that awaits the suspending call on [source].
 */
class StateLoadCoroutine(
    val source: y0.t1_2
) {
    /**
     * Suspends until the call on source returns.
     */
    suspend fun invokeSuspend() {
        source.e()
    }
}
