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
    override suspend fun invoke(p1: CoroutineScope) {
        awaitAll(
            p1.async { pagerState.animateScrollToPage(0) },
            p1.async { previousPagerState.animateScrollToPage(0) },
        )
    }
}
