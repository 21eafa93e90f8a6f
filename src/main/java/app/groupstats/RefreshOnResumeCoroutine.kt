package app.groupstats

import androidx.compose.material.BottomSheetScaffoldState
import app.reader.ui.ActionDispatchLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that first sets the loading flag to true and then collapses the bottom sheet of
 * scaffoldState.
 */
class RefreshOnResumeCoroutine(
    private val setLoading: ActionDispatchLambda,
    private val scaffoldState: BottomSheetScaffoldState
) : suspend (CoroutineScope) -> Unit {

    /** As the community screen builds it, with the compiled coroutine's continuation slot (unused: launch starts it). */
    constructor(setLoading: ActionDispatchLambda, scaffoldState: BottomSheetScaffoldState, completion: kotlin.coroutines.Continuation<*>?) :
        this(setLoading, scaffoldState)
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Loading is set before the sheet collapses.
        setLoading.invoke(true)
        scaffoldState.bottomSheetState.collapse()
    }

}
