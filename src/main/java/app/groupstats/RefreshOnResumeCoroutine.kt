package app.groupstats

import androidx.compose.material.BottomSheetScaffoldState
import app.reader.ui.ActionDispatchLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that first sets the loading flag to true and then starts a refresh through
 * repository.a.
 */
class RefreshOnResumeCoroutine(
    private val setLoading: ActionDispatchLambda,
    private val repository: BottomSheetScaffoldState
) : suspend (CoroutineScope) -> Unit {

    /** As the community screen builds it, with the compiled coroutine's continuation slot (unused: launch starts it). */
    constructor(setLoading: ActionDispatchLambda, repository: BottomSheetScaffoldState, completion: kotlin.coroutines.Continuation<*>?) :
        this(setLoading, repository)
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Loading is set before the refresh starts, so the indicator shows for the whole refresh.
        setLoading.invoke(true)
        repository.bottomSheetState.collapse()
    }

}
