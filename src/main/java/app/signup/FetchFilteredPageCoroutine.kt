/*
 * Scrolls a pager two pages forward with the given animation spec.
 */
package app.signup

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState

internal suspend fun fetchFilteredPageCoroutine(it: PagerState, spec: AnimationSpec<Float>) { it.animateScrollToPage(it.currentPage + 2, animationSpec = spec) }
