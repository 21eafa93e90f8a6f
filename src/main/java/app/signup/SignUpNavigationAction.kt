/*
 * A zero-argument action whose behaviour is picked by kind, which is set by one of two
 * constructors. The first constructor fixes kind at 10 and keeps the sign-up method state in
 * stepState, which makes invoke a back handler returning a Boolean. The second takes any kind and
 * an animation spec. Kinds 0 and 2 to 9 call AccountSetupFlow.goToNextStep, and kind 1 launches
 * loadAllPagesCoroutine; both return Unit. Every other kind, including 10, takes the back path.
 */
package app.signup

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import jsonparse.AccountSetupFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SignUpNavigationAction : () -> Any {
    private val kind: Int

    // The animation spec, or for the back action (kind 10) the selected step state.
    private val stepState: Any

    /** Back action; invoking it returns whether the back press was handled. */
    constructor(
        pagerState: PagerState,
        scope: CoroutineScope,
        emailState: MutableState<SignUpMethod?>,
        scaffoldState: State<() -> Unit>,
        previousPagerState: PagerState,
    ) {
        // The value 10 lands in the else branch of invoke.
        kind = 10
        this.pagerState = pagerState
        this.scope = scope
        this.stepState = emailState
        this.scaffoldState = scaffoldState
        this.previousPagerState = previousPagerState
    }
    private val pagerState: PagerState
    private val scope: CoroutineScope
    private val scaffoldState: State<() -> Unit>
    private val previousPagerState: PagerState
    /**
     * The return type is Any because the back path yields a Boolean, while the other paths yield
     * Unit.
     */
    override fun invoke(): Any = when (kind) {
        0, 2, 3, 4, 5, 6, 7, 8, 9 -> {
            AccountSetupFlow.goToNextStep(
                scope = scope,
                pagerState = pagerState,
                scaffoldState = scaffoldState,
                previousPagerState = previousPagerState,
                stepState = stepState as AnimationSpec<Float>,
            )
            Unit
        }
        1 -> {
            // The cast relies on stepState having come from the second constructor.
            val animationSpec = stepState as AnimationSpec<Float>
            scope.launch {
                loadAllPagesCoroutine(pagerState, scaffoldState, previousPagerState, animationSpec)
            }
            Unit
        }
        else -> {
            val handled: Boolean
            val page = pagerState.currentPage
            // On the first page the press is handled only when a sign-up method is selected;
            // otherwise false is returned to the caller.
            if (page == 0) {
                if (((stepState as MutableState<*>).value as SignUpMethod?) == null) {
                    handled = false
                } else {
                    // Runs the callback currently held in the State, not one captured at
                    // construction.
                    scaffoldState.value()
                    handled = true
                }
            } else {
                // On any later page it reports true at once, without waiting for the launched
                // rewind; for example, page 2 returns true.
                scope.launch {
                    pagerRewindCoroutine(
                        pagerState = pagerState,
                        previousPagerState = previousPagerState,
                    )
                }
                handled = true
            }
            handled
        }
    }
    constructor(
        scope: CoroutineScope,
        pagerState: PagerState,
        scaffoldState: State<() -> Unit>,
        previousPagerState: PagerState,
        stepState: AnimationSpec<Float>,
        kind: Int,
    ) {
        this.kind = kind
        this.scope = scope
        this.pagerState = pagerState
        this.scaffoldState = scaffoldState
        this.previousPagerState = previousPagerState
        this.stepState = stepState
    }
}
