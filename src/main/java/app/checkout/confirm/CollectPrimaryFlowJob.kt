package app.checkout.confirm

import Hc.D_2
import app.animation2.W_2

/**
 * Coroutine body that calls b() on the flow's a member when it is launched.
 */
class CollectPrimaryFlowJob(
    val flow: W_2
) : suspend (D_2) -> Unit {
    override suspend fun invoke(scope: D_2) {
        flow.a.b()
    }
}
