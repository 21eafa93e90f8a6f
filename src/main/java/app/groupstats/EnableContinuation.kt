@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.groupstats

import app.reader.ui.ActionDispatchLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.BottomSheetScaffoldState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body that calls the dispatch lambda with true, then suspends on the bottom sheet's collapse.
 */
internal class EnableContinuation(
    private val label: ActionDispatchLambda,
    private val store: BottomSheetScaffoldState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // 0 = not started, 1 = resumed after the bottom sheet call
    private var state = 0

    override fun create(value: Any?, completion: Continuation<*>
    ): Continuation<Unit> = EnableContinuation(label, store, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>
    ): Any? = (create(scope, completion)
        as EnableContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.getOrThrow()
                // The dispatch runs before the suspension, so it happens even if collapse later fails.
                label.invoke(true)
                val nextState = store.bottomSheetState
                // The state is set before collapse is called, so a resume goes to completion and
                // repeats neither step.
                state = 1
                return if (nextState::collapse.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            1 -> {
                // This rethrows a failure from collapse, after the dispatch has already run.
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }
    }
}
