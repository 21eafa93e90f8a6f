/*
 * A suspend lambda that scrolls the captured PagerState to page 0 and then completes with Unit.
 * resumeState tells a fresh start from a resumption, and create gives each run its own instance
 * starting at 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.signup

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ResetScrollCoroutine(
    val scrollState: PagerState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * 0 means scrollToPage has not been started, and 1 means it has. Any other value at entry
     * throws IllegalStateException.
     */
    var resumeState: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ResetScrollCoroutine(scrollState, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as ResetScrollCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = resumeState
        return if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                // On resumption the scroll has finished, so nothing is left to do but return Unit.
                com.bumptech.glide.c.x0(result)
                Unit
            }
        } else {
            com.bumptech.glide.c.x0(result)
            // This is set before the scroll starts so that, if scrollToPage suspends, the resumed
            // call enters the state 1 branch.
            resumeState = 1
            // scroll back to the first item
            if (suspend { scrollState.scrollToPage(0) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                suspended
            } else {
                Unit
            }
        }
    }
}
