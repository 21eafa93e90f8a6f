package app.signup

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import jsonparse.AccountSetupFlow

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

/**
 * Skips the affiliation steps from the first of them: the step lists put two before the e-mail step
 * (FindOrganization and BiblioAddAffiliations, or AddAffiliations and PickPrimaryAffiliation), so
 * both pagers go two pages on; past the last page the flow is done, as in [AccountSetupFlow.goToNextStep].
 */
@Suppress("UNCHECKED_CAST")
suspend fun skipAffiliationStepsCoroutine(
    pagerState: PagerState,
    scaffoldState: State<() -> Unit>,
    previousPagerState: PagerState,
    stepState: AnimationSpec<Float>,
) {
    val target = pagerState.currentPage + 2
    if (target < pagerState.pageCount) {
        previousPagerState.requestScrollToPage(target)
        pagerState.animateScrollToPage(target, animationSpec = stepState)
    } else {
        scaffoldState.value()
    }
}
