/*
 * Handles a tap on the email step, choosing its path by the current sign-up method. If the method
 * is already Email and the pager has more than two pages, it launches pagerNavCoroutine with both
 * pager states and the animation spec. Otherwise it sets the stage to SignUpStage.Email and
 * launches a coroutine that opens the sheet. Kind 0 opens it through showBottomSheet, and every
 * other kind through a PreferenceLoadCoroutine built from the same sheet state.
 */
package app.signup

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class EmailStepCheck(
    private val scope: CoroutineScope,
    private val emailStepState: MutableState<SignUpMethod?>,
    private val pagerState: PagerState,
    private val previousPagerState: PagerState,
    private val animationSpec: AnimationSpec<Float>,
    private val emailState: MutableState<SignUpStage?>,
    private val session: ModalBottomSheetState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 and all other kinds share the same method check and differ only in how the sheet
        // is opened.
        when (kind) {
            0 ->
                if (emailStepState.value == SignUpMethod.Email) {
                    // With two pages or fewer the tap does nothing; for example, a pageCount of 2
                    // skips the launch.
                    if (pagerState.pageCount > 2) {
                        scope.launch {
                            pagerNavCoroutine(
                                pagerState = pagerState,
                                previousPagerState = previousPagerState,
                                stepState = animationSpec,
                            )
                        }
                    }
                } else {
                    // Set synchronously, so the stage is already Email before the launched
                    // coroutine starts.
                    emailState.value = SignUpStage.Email
                    scope.launch {
                        showBottomSheet(sheetState = session)
                    }
                }
            else ->
                if (emailStepState.value == SignUpMethod.Email) {
                    if (pagerState.pageCount > 2) {
                        scope.launch { pagerNavCoroutine(pagerState, previousPagerState, animationSpec) }
                    }
                } else {
                    emailState.value = SignUpStage.Email
                    // The object is built and invoked at once inside the coroutine.
                    scope.launch { PreferenceLoadCoroutine(session)() }
                }
        }
    }
}
