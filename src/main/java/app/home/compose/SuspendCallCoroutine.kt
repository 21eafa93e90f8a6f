/*
 * A coroutine body that scrolls a ScrollState by a fixed delta and suspends until the scroll is
 * done. invoke makes a fresh copy for each call and starts it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.home.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy

internal class SuspendCallCoroutine(
    val value: ScrollState,
    val invoker: Float,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var state = 0

    /**
     * The scope argument is ignored. Only the captured state and delta carry over to the new
     * instance, which starts at state 0.
     */
    override fun create(param: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendCallCoroutine(value, invoker, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SuspendCallCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(param: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when(state) {
            0 -> {
                param.getOrThrow()
                // The state moves to 1 before the call, so a resume after suspension takes the
                // second branch instead of scrolling again.
                state = 1
                // If scrollBy finishes without suspending, Unit is returned right away and the
                // consumed Float is dropped.
                if ((ScrollableState::scrollBy as (ScrollableState, Float, Continuation<Float>) -> Any?)(value, invoker, this as Continuation<Float>) === suspended) {
                    suspended
                } else {
                    Unit
                }
            }
            1 -> {
                // A failed scroll is rethrown to the caller here. Otherwise the consumed amount is
                // discarded.
                param.getOrThrow()
                Unit
            }
            else -> throw  IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
