package app.groupstats

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The sheet coroutine that MultiActionLambda case 22 launches (the group details screen's class card, after
 * the keyboard is hidden), written from that call: it opens [sheetState]'s bottom sheet. [completion] is
 * the compiled form's continuation slot, passed as null.
 */
class RetryLoadCoroutine(
    val sheetState: BottomSheetScaffoldState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.bottomSheetState.expand()
    }
}
