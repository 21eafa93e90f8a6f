/*
 * Wraps one pager animation as a suspend (CoroutineScope) -> Unit, so it can be passed as a launch
 * block.
 */
package app.library.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Animates the pager to its second page.
@OptIn(ExperimentalFoundationApi::class)
class ScrollToSecondPage(
    val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Index 1 is the second page. The animation lasts 200 ms.
        pagerState.animateScrollToPage(1, animationSpec = tween(200))
    }
}
