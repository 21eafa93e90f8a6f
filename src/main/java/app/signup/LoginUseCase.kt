package app.signup

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * StepActions' kind 0: back to the first sign-up step; both pagers scroll to page 0 at once.
 */
class LoginUseCase(
    private val pagerState: PagerState,
    private val previousPagerState: PagerState,
    private val onLaunch: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        awaitAll(
            scope.async { pagerState.animateScrollToPage(0) },
            scope.async { previousPagerState.animateScrollToPage(0) },
        )
    }
}
