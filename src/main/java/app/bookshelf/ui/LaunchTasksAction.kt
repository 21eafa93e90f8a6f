package app.bookshelf.ui

import app.checkout.confirm.CollectPrimaryFlowJob
import app.checkout.confirm.CollectSelectFlowJob
import app.downloads2.ClearCacheSuspendLambda
import app.downloads2.FetchCacheSuspendLambda
import app.downloads2.RefreshCacheSuspendLambda
import app.groupstats.FlowCollectSuspend
import app.groupstats.InitialLoadCoroutine
import app.library.ui.ReloadUserJob
import app.elridex.FlowAwaitCoroutine
import app.elridex.ReloadBooksCoroutine

class LaunchTasksAction(
    private val scope: Mc.e_2,
    private val viewModel: app.animation2.W_2,
    private val i: Int,
) : () -> Unit {
    override fun invoke() {
        when (i) {
            // Every branch launches in scope with the same arguments; only the coroutine body
            // differs.
            0 -> Hc.F_2.x(scope, null, 0, DataLoadCoroutine(viewModel), 3)
            1 -> Hc.F_2.x(scope, null, 0, ReloadUserJob(viewModel, null), 3)
            2 -> Hc.F_2.x(scope, null, 0, ReloadBooksCoroutine(viewModel, null), 3)
            3 -> Hc.F_2.x(scope, null, 0, FlowAwaitCoroutine(viewModel, null), 3)
            4 -> Hc.F_2.x(scope, null, 0, CollectPrimaryFlowJob(viewModel, null), 3)
            5 -> Hc.F_2.x(scope, null, 0, CollectSelectFlowJob(viewModel, null), 3)
            6 -> Hc.F_2.x(scope, null, 0, RefreshCacheSuspendLambda(viewModel, null), 3)
            7 -> Hc.F_2.x(scope, null, 0, ClearCacheSuspendLambda(viewModel, null), 3)
            8 -> Hc.F_2.x(scope, null, 0, FetchCacheSuspendLambda(viewModel, null), 3)
            9 -> Hc.F_2.x(scope, null, 0, FlowCollectSuspend(viewModel, null), 3)
            else -> Hc.F_2.x(scope, null, 0, InitialLoadCoroutine(viewModel, null), 3)
        }
    }

}
