package app.checkout.confirm

import Hc.D_2
import app.animation2.W_2

/**
 * Coroutine body that calls c(), where the two jobs above call b().
 */
class CollectSelectFlowJob(
    val flow: W_2
) : suspend (D_2) -> Unit {
    override suspend fun invoke(scope: D_2) {
        flow.a.c()
    }
}
