/*
 * Animates the pager one page forward from the page that is current when the coroutine starts,
 * using a 500 ms tween. The scope argument is not used.
 */
package app.bookshelf.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToNextPageCoroutine(private val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val nextPage = pagerState.currentPage + 1
        val animationSpec = tween<Float>(durationMillis = 500)
        pagerState.animateScrollToPage(nextPage, animationSpec = animationSpec)
    }
}
