/*
 * Scrolls a pager two pages forward using the default animation.
 */
package app.signup

import androidx.compose.foundation.pager.PagerState

internal suspend fun fetchNextPageCoroutine(it: PagerState) { it.animateScrollToPage(it.currentPage + 2) }
