@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.groupstats

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.BottomSheetScaffoldState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body that suspends on the bottom sheet's expand, with one resume to finish.
 */
internal class ReloadAllContinuation(
    private val store: BottomSheetScaffoldState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // 0 = not started, 1 = resumed after the bottom sheet call
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>
    ): Continuation<Unit> = ReloadAllContinuation(store, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>
    ): Any? = (create(scope, completion)
        as ReloadAllContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val nextState = store.bottomSheetState
                // The label is advanced before expand is called, so a resume does not call expand
                // again.
                label = 1
                return if (nextState::expand.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            1 -> {
                // This rethrows a failure from expand.
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }
    }
}
