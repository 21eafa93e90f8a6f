/*
 * Holds a pager, its step list and a coroutine scope so that one suspend call can check the step
 * shown on the current page and, when it is finished, pass every held value to
 * AccountSetupFlow.goToNextStep.
 */
package app.signup

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState
import app.login.SignUpStep
import jsonparse.AccountSetupFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.State

class DelayedStateUpdate(
    val state: PagerState,
    val steps: State<List<*>>,
    val coroutineScope: CoroutineScope,
    val selectedOrganization: State<*>,
    val pagerState: PagerState,
    val organizations: TweenSpec<Any?>,
) {
    // Once the step on the current page is finished, waits two seconds before continuing.
    suspend operator fun invoke() {
        // The page number indexes steps.value directly, so the list needs an entry for every page
        // or this throws IndexOutOfBoundsException.
        if (steps.value[state.currentPage] == SignUpStep.Finished) {
            delay(2000)
            AccountSetupFlow.goToNextStep(coroutineScope, state, selectedOrganization, pagerState, organizations)
        }
    }
}
