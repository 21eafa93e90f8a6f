package app.checkout.confirm

import Hc.D_2
import app.animation2.W_2

/**
 * Coroutine body that calls b() on the a member of notificationJob.
 */
class CollectSecondaryFlowJob(
    val notificationJob: W_2
) : suspend (D_2) -> Unit {
    override suspend fun invoke(scope: D_2) {
        notificationJob.a.b()
    }
}
