package app.groupstats

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that only forwards to viewModel.a.b() and ignores the scope it is given.
 */
class FlowCollectSuspend(
    val viewModel: app.animation2.W_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.a.b()
    }
}
