package app.signup

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState

// The sign-up pager's moves (SignUpNavigationAction, EmailStepCheck, AccountSetupFlow.goToNextStep).
// The step band's pager state lays out no pager (LoadingSpinner only reads it): an animated scroll
// would wait for a layout forever, so its page is set.

/** Moves both pagers to the page after the current one, the step pager animating with [stepState]. */
suspend fun pagerNavCoroutine(pagerState: PagerState, previousPagerState: PagerState, stepState: AnimationSpec<Float>) {
    val next = (pagerState.currentPage + 1).coerceAtMost(pagerState.pageCount - 1)
    previousPagerState.requestScrollToPage(next)
    pagerState.animateScrollToPage(next, animationSpec = stepState)
}

/** The back step: both pagers go to the page before the current one. */
suspend fun pagerRewindCoroutine(pagerState: PagerState, previousPagerState: PagerState) {
    val previous = (pagerState.currentPage - 1).coerceAtLeast(0)
    previousPagerState.requestScrollToPage(previous)
    pagerState.animateScrollToPage(previous)
}
