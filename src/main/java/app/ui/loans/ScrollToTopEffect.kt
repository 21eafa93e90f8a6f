/*
 * Runs as a coroutine body that scrolls listState to item 0, offset 0, when books is not empty,
 * and otherwise finishes at once. create copies the captured list and state into a fresh instance,
 * and invoke runs that copy. invokeSuspend walks the label state machine across the one possible
 * suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.ui.loans

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list back to the first item whenever there are books to show.
 */
@Suppress("UNCHECKED_CAST")
class ScrollToTopEffect(
    @JvmField val books: List<*>,
    @JvmField val listState: LazyListState,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ScrollToTopEffect(books, listState, completion)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as ScrollToTopEffect).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resumption, a failed scroll is rethrown here; on success, execution falls through
            // to Unit.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            if (!books.isEmpty()) {
                // label is set before the call, so a resumption after suspension enters the
                // label-1 path.
                label = 1
                if ((LazyListState::scrollToItem as (LazyListState, Int, Int, Continuation<Unit>) -> Any?)(listState, 0, 0, this as Continuation<Unit>) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
