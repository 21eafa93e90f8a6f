/*
 * Scrolls a lazy list back to its first item, built as a suspend lambda by hand. invoke makes a
 * fresh instance through create and then drives invokeSuspend. The label records how far the
 * instance got, so it can be resumed after scrollToItem suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.groupstats

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The member stats screen's effect when the selected period changes: its scroll state goes back to
 * the first item.
 */
internal class PeriodChangeEffect(
    private val scrollState: LazyListState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // 0 = not started, 1 = resumed after the scroll
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PeriodChangeEffect(scrollState, completion as Continuation<Any?>)

    /**
     * A new instance for each call keeps the label of each run separate.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as PeriodChangeEffect).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // getOrThrow rethrows a failure delivered on entry or on resumption.
                result.getOrThrow()
                label = 1
                val scroll: suspend () -> Unit = { scrollState.scrollToItem(0) }
                // This instance serves as the scroll's continuation. If the scroll suspends,
                // COROUTINE_SUSPENDED is passed up and resumption re-enters with label 1.
                // Otherwise Unit is returned at once.
                return if (scroll.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            1 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }
    }
}
