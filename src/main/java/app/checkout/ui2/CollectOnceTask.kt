package app.checkout.ui2

import app.animation2.t1_2

class CollectOnceTask(
    val flow: t1_2
) : suspend (Hc.D_2) -> Unit {
    /**
     * Only calls e on the held object; the scope argument is unused.
     */
    override suspend fun invoke(scope: Hc.D_2) {
        flow.e()
    }
}
