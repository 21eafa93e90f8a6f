@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.groupstats

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.BottomSheetScaffoldState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body that runs the optional platform callback, then suspends on the bottom sheet's collapse.
 */
internal class FocusLoadContinuation(
    private val keyboardController: SoftwareKeyboardController?,
    private val scaffoldState: BottomSheetScaffoldState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // 0 = not started, 1 = resumed after the bottom sheet call
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>
    ): Continuation<Unit> = FocusLoadContinuation(keyboardController, scaffoldState, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>
    ): Any? = (create(scope, completion)
        as FocusLoadContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val keyboard = keyboardController
                // A null platform context skips only the callback. The collapse call still happens.
                if (keyboard != null) {
                    keyboard.hide()
                }
                val nextState = scaffoldState.bottomSheetState
                // The label is set before collapse is called, so a resume finishes instead of calling
                // collapse again.
                label = 1
                return if (nextState::collapse.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            1 -> {
                // This rethrows a failure from collapse.
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }
    }
}
