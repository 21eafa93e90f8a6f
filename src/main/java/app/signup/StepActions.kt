/*
 * Bundles a coroutine scope, a mutable state and two mode-specific objects so that invoking an
 * instance launches one step action in that scope. Each public constructor fixes innerValue and
 * the runtime types of scope and viewState, so the casts in invoke match whichever constructor
 * built the instance.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
package app.signup

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.DismissState
import androidx.compose.runtime.MutableState
import app.checkout.DismissCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// innerValue picks the action: 0 goes to the first step, 1 closes
class StepActions private constructor(
    private val innerValue: Int,
    private val state: CoroutineScope,
    private val scope: Any,
    private val viewState: Any?,
    private val onLaunch: MutableState<Any?>
) {
    constructor(
        state: CoroutineScope,
        scope: PagerState,
        pagerState: PagerState,
        onLaunch: MutableState<Any?>
    ) : this(
        innerValue = 0,
        state = state,
        scope = scope,
        viewState = pagerState,
        onLaunch = onLaunch
    )

    constructor(
        state: CoroutineScope,
        scope: DismissState,
        viewState: Context,
        onLaunch: MutableState<Any?>
    ) : this(
        innerValue = 1,
        state = state,
        scope = scope,
        viewState = viewState,
        onLaunch = onLaunch
    )

    /**
     * The Job returned by launch is not kept, so the call returns at once without a handle to the
     * launched work.
     */
    operator fun invoke() {
        when (innerValue) {
            // LoginUseCase gets the first PagerState and then the second. In the other branch,
            // DismissCoroutine also receives the same scope it is launched in.
            0 -> state.launch(
                block = LoginUseCase(scope as PagerState, viewState as PagerState, onLaunch)
            )
            else -> state.launch(
                block = DismissCoroutine(
                    dismissState = scope as DismissState,
                    scope = state,
                    context = viewState as Context,
                    onLaunch = onLaunch
                )
            )
        }
    }
}
