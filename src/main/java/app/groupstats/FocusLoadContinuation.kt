@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.groupstats

import androidx.compose.ui.platform.I0_2
import androidx.compose.ui.platform.h0_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body that runs the optional platform callback, then suspends on the controller's hide.
 */
internal class FocusLoadContinuation(
    private val platformContext: I0_2?,
    private val scope: ScreenModifier,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // 0 = not started, 1 = resumed after the controller call
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>
    ): Continuation<Unit> = FocusLoadContinuation(platformContext, scope, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>
    ): Any? = (create(p1, p2)
        as FocusLoadContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val cb = platformContext
                // A null platform context skips only the callback. The hide call still happens.
                if (cb != null) {
                    (cb as h0_2).a()
                }
                val nextState = scope.controller
                // The label is set before hide is called, so a resume finishes instead of calling
                // hide again.
                label = 1
                return if (nextState.hide(this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            1 -> {
                // This rethrows a failure from hide.
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }
    }
}
