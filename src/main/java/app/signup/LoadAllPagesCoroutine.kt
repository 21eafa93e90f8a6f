/*
 * Either finishes the flow or moves two pagers forward together, depending on whether the first
 * pager has reached its final step.
 */
package app.signup

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.loadAllPagesCoroutine(
    state1: PagerState,
    onDone: State<() -> Unit>,
    state2: PagerState,
    spec: AnimationSpec<Float>
) {
    // With pageCount 5 and currentPage 3, the sum is 5, so onDone runs and nothing scrolls.
    if (state1.currentPage + 2 == state1.pageCount) {
        onDone.value.invoke()
    } else {
        // Both scrolls run at the same time, and the call returns only after both finish.
        awaitAll(
            async { fetchNextPageCoroutine(state1) },
            async { fetchFilteredPageCoroutine(state2, spec) }
        )
    }
}
