/*
 * Maps a Boolean creation result to a list of SignUpStep values and passes it to
 * AccountSetupFlow.setSteps. The state, scope, pager states and animation spec captured at
 * construction are passed along with the list. False yields only FailedToCreateUser, whatever the
 * kind. True yields CreateUserFromLibraryCard alone for kind 0, and for any other kind it adds
 * HistoryConsent and Finished after it. The parameter named animationSpec holds a State of a
 * callback and is passed as scaffoldState, while stepState carries the actual AnimationSpec.
 */
package app.signup

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.login.SignUpStep
import jsonparse.AccountSetupFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Turns a user-creation result into the list of sign-up steps to show; kind picks the success
 * path. [userState] is the pager's step list.
 */
class UserCreationResultHandler(
    private val userState: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val animationSpec: State<() -> Unit>,
    private val previousPagerState: PagerState,
    private val stepState: AnimationSpec<Float>,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        when (kind) {
            // Kind 0 is the short success path; all other values fall to the else branch.
            0 ->
                if (it) {
                    // For example, kind 0 with true sets a one-step list, so the pager shows only
                    // the user-creation step.
                    AccountSetupFlow.setSteps(
                        userState = userState,
                        scope = scope,
                        pagerState = pagerState,
                        scaffoldState = animationSpec,
                        previousPagerState = previousPagerState,
                        stepState = stepState,
                        steps = listOf(
                            SignUpStep.CreateUserFromLibraryCard,
                        ),
                    )
                } else {
                    // The failure list matches the one in the else branch, so the kind changes
                    // only what success produces.
                    AccountSetupFlow.setSteps(
                        userState = userState,
                        scope = scope,
                        pagerState = pagerState,
                        scaffoldState = animationSpec,
                        previousPagerState = previousPagerState,
                        stepState = stepState,
                        steps = listOf(
                            SignUpStep.FailedToCreateUser,
                        ),
                    )
                }
            else ->
                if (it) {
                    // For example, kind 3 with true sets three steps in this order:
                    // CreateUserFromLibraryCard, HistoryConsent, then Finished.
                    AccountSetupFlow.setSteps(
                        userState = userState,
                        scope = scope,
                        pagerState = pagerState,
                        scaffoldState = animationSpec,
                        previousPagerState = previousPagerState,
                        stepState = stepState,
                        steps = listOf(
                            SignUpStep.CreateUserFromLibraryCard,
                            SignUpStep.HistoryConsent,
                            SignUpStep.Finished,
                        ),
                    )
                } else {
                    // A false result replaces the steps with FailedToCreateUser alone, dropping
                    // the consent and finish steps.
                    AccountSetupFlow.setSteps(
                        userState = userState,
                        scope = scope,
                        pagerState = pagerState,
                        scaffoldState = animationSpec,
                        previousPagerState = previousPagerState,
                        stepState = stepState,
                        steps = listOf(
                        SignUpStep.FailedToCreateUser,
                        ),
                    )
                }
        }
    }
}
