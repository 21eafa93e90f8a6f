package app.signup

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ResetScrollCoroutine(
    val scrollState: r0.D_2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Hc.D_2, Continuation<Any?>, Any?> {

    var resumeState: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ResetScrollCoroutine(scrollState, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Hc.D_2, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ResetScrollCoroutine).invokeSuspend(Unit)
    }

    /**
     * Suspends at most once; when the scroll call finishes synchronously the result is returned
     * directly without a resume.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = resumeState
        return if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                com.bumptech.glide.c.x0(result)
                Unit
            }
        } else {
            com.bumptech.glide.c.x0(result)
            resumeState = 1
            // scroll back to the first item
            if (r0.B_2.r(scrollState, 0, this) === suspended) {
                suspended
            } else {
                Unit
            }
        }
    }
}
