package jsonparse

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.login.SignUpStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.res.painterResource as resourcePainter

/**
 * Shared helpers that hand-written compiled Compose calls through this name: the drawable painter
 * (Compose's painterResource, under the spellings its callers use), the snackbar, and the sign-up
 * pager's step list (setSteps) and forward step (goToNextStep). The screens' own composables called
 * under this name are not declared anywhere in the tree yet.
 */
object AccountSetupFlow {
    /** The painter of drawable [id] (Compose's painterResource), run with [composer]. */
    @JvmStatic
    fun painter(id: Int, composer: Composer): Painter {
        val call: @Composable () -> Painter = { resourcePainter(id) }
        @Suppress("UNCHECKED_CAST")
        return (call as (Composer, Int) -> Painter).invoke(composer, 0)
    }

    @JvmStatic
    fun loadPainter(id: Int, composer: Composer): Painter = painter(id, composer)

    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = painter(id, composer)

    /** Shows [message] in the scaffold's snackbar, from a coroutine started in [scope]. */
    @JvmStatic
    fun showSnackBar(scope: CoroutineScope, scaffoldState: ScaffoldState, message: String) {
        scope.launch { scaffoldState.snackbarHostState.showSnackbar(message) }
    }

    /**
     * Makes [steps] the sign-up pager's steps (held in [userState], the pager's step list; the first
     * commit's UserCreationResultHandler calls this with a user-creation result's steps) and moves on
     * to the page after the current one when the new list has one: [pagerState] animates with
     * [stepState], [previousPagerState] (the step band, which lays out no pager) is set to the same
     * page. [scaffoldState] is handed along by the caller and not read here.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun setSteps(
        userState: MutableState<Any?>,
        scope: CoroutineScope,
        pagerState: PagerState,
        scaffoldState: State<() -> Unit>,
        previousPagerState: PagerState,
        stepState: AnimationSpec<Float>,
        steps: List<SignUpStep>,
    ) {
        userState.value = steps
        val next = pagerState.currentPage + 1
        if (next < steps.size) {
            scope.launch {
                pagerState.animateScrollToPage(next, animationSpec = stepState)
                previousPagerState.requestScrollToPage(next)
            }
        }
    }

    /**
     * The sign-up pager's forward step (SignUpNavigationAction, DelayedStateUpdate): the page after
     * the current one when there is one ([app.signup.pagerNavCoroutine], launched in [scope]), else
     * the flow is done and [scaffoldState]'s action runs (the action the back step runs on the first page).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun goToNextStep(
        scope: CoroutineScope,
        pagerState: PagerState,
        scaffoldState: State<*>,
        previousPagerState: PagerState,
        stepState: AnimationSpec<*>,
    ) {
        if (pagerState.currentPage + 1 < pagerState.pageCount) {
            scope.launch { app.signup.pagerNavCoroutine(pagerState, previousPagerState, stepState as AnimationSpec<Float>) }
        } else {
            (scaffoldState.value as () -> Unit)()
        }
    }
}
