package app.signup

import A0.g1_2
import app.login.SignUpStep
import app.onboarding.goToNextStep
import kotlinx.coroutines.delay

class DelayedStateUpdate(
    val state: r0.D_2,
    val steps: g1_2<List<*>>,
    val coroutineScope: Mc.e_2,
    val selectedOrganization: g1_2<*>,
    val pagerState: r0.D_2,
    val organizations: i0.n0_2,
) {
    // Once the step on the current page is finished, waits two seconds before continuing.
    suspend operator fun invoke() {
        // The step index comes from the current page, so it must be within the steps list.
        if (steps.value[(state.e.d as A0.i0_2).m()] == SignUpStep.Finished) {
            delay(2000)
            // Runs only if the step was already Finished before the two-second wait; the step is
            // not checked again after the delay.
            coroutineScope.goToNextStep(state, selectedOrganization, pagerState, organizations)
        }
    }
}
