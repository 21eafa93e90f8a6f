package app.groupstats

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that only forwards to viewModel.bottomSheetState.collapse() and ignores the scope it is given.
 */
class FlowCollectSuspend(
    val viewModel: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.bottomSheetState.collapse()
    }
}
