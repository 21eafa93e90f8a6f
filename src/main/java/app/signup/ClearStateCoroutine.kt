/*
 * A suspend lambda that calls hide on the captured ModalBottomSheetState and, once hide returns,
 * sets pending to null. resumeState tells a fresh start from a resumption. As a result, pending is
 * cleared once, whether hide finishes at once or later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.signup

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ClearStateCoroutine(
    val flow: ModalBottomSheetState,
    val pending: MutableState<Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * 0 means hide has not been started, and 1 means the next invokeSuspend is the resumption
     * after hide. Any other value throws IllegalStateException.
     */
    var resumeState: Int = 0

    /**
     * Each run gets a fresh instance with resumeState 0, sharing the same sheet state and pending
     * state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ClearStateCoroutine(flow, pending, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as ClearStateCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = resumeState
        return if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                com.bumptech.glide.c.x0(result)
                pending.value = null
                Unit
            }
        } else {
            com.bumptech.glide.c.x0(result)
            resumeState = 1
            // If hide suspends, COROUTINE_SUSPENDED goes up and pending is cleared later in the
            // state 1 branch. The assignment above has to come first so that the resume lands
            // there.
            if (flow::hide.startCoroutineUninterceptedOrReturn(this) === suspended) {
                suspended
            } else {
                pending.value = null
                Unit
            }
        }
    }
}
