/*
 * Suspending block that shows a modal bottom sheet: invokeSuspend is a two-step state machine
 * where label 0 starts sheetState.show and label 1 completes once that call resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.login2

import com.bumptech.glide.c
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class LoginFlowLambda(
    val sheetState: ModalBottomSheetState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before show has been started, 1 afterwards, so a later resume lands in the
     * finishing branch.
     */
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoginFlowLambda(sheetState, completion as Continuation<Any?>)

    /**
     * Each invoke creates a fresh instance bound to the same sheetState, so every launch starts at
     * label 0.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<*>) as LoginFlowLambda)
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                c.x0(result)
                label = 1
                // Label is set to 1 before show starts, so a suspended show re-enters at label 1;
                // a direct return finishes with Unit at once.
                if (sheetState::show.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) coroutineSuspended
                else Unit
            }
            1 -> {
                c.x0(result)
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
