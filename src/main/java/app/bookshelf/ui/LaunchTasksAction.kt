/*
 * A no-argument action that launches one coroutine in the given scope, choosing it by the selector
 * i and handing each the same scaffold state. Invoking it starts the job and returns at once; the
 * Job from launch is not kept, so it cannot be cancelled through this object.
 */
package app.bookshelf.ui

import app.checkout.confirm.CollectPrimaryFlowJob
import app.checkout.confirm.CollectSelectFlowJob
import app.downloads2.ClearCacheSuspendLambda
import app.downloads2.FetchCacheSuspendLambda
import app.downloads2.RefreshCacheSuspendLambda
import app.groupstats.CollapseSheetCoroutine
import app.groupstats.InitialLoadCoroutine
import app.library.ui.ReloadUserJob
import app.elridex.FlowAwaitCoroutine
import app.elridex.ReloadBooksCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.BottomSheetScaffoldState

class LaunchTasksAction(
    private val scope: CoroutineScope,
    private val viewModel: BottomSheetScaffoldState,
    private val i: Int,
) : () -> Unit {
    override fun invoke() {
        // Selectors 0 to 9 each pick one coroutine; any other value, negative ones too, launches
        // InitialLoadCoroutine.
        when (i) {
            // Selector 0 only expands the bottom sheet, and is the only one built without a
            // trailing null.
            0 -> (scope).launch(block = DataLoadCoroutine(viewModel))
            1 -> (scope).launch(block = ReloadUserJob(viewModel, null))
            2 -> (scope).launch(block = ReloadBooksCoroutine(viewModel, null))
            3 -> (scope).launch(block = FlowAwaitCoroutine(viewModel, null))
            4 -> (scope).launch(block = CollectPrimaryFlowJob(viewModel, null))
            5 -> (scope).launch(block = CollectSelectFlowJob(viewModel, null))
            6 -> (scope).launch(block = RefreshCacheSuspendLambda(viewModel, null))
            7 -> (scope).launch(block = ClearCacheSuspendLambda(viewModel, null))
            8 -> (scope).launch(block = FetchCacheSuspendLambda(viewModel, null))
            9 -> (scope).launch(block = CollapseSheetCoroutine(viewModel, null))
            else -> (scope).launch(block = InitialLoadCoroutine(viewModel, null))
        }
    }

}
