package app.groupstats

import androidx.compose.material.BottomSheetScaffoldState
import app.reader.ui.ActionDispatchLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched when a time period is picked in the bottom sheet: sets the loading flag
 * to true, then collapses the sheet (the period itself goes to the settings callback). The
 * continuation slot of the compiled coroutine is unused: launch starts it.
 */
class UpdateTimePeriodCoroutine(
    private val setLoading: ActionDispatchLambda,
    private val sheet: BottomSheetScaffoldState,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        setLoading.invoke(true)
        sheet.bottomSheetState.collapse()
    }
}
