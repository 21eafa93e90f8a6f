package app.groupstats

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that only forwards to scaffoldState.bottomSheetState.collapse() and ignores the scope it is given.
 */
class CollapseSheetCoroutine(
    val scaffoldState: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scaffoldState.bottomSheetState.collapse()
    }
}
