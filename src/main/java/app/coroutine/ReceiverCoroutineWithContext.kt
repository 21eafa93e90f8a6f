/*
 * Runs a receiver block in the same two steps as ReceiverCoroutine, but it is built on
 * ContinuationImpl with an explicit CoroutineContext. Its constructor takes the block before the
 * receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReceiverCoroutineWithContext<T, R> internal constructor(
    completion: Continuation<Any?>?,
    context: CoroutineContext,
    val block: Function2<T, Continuation<R>, Any?>,
    val receiver: T
) : ContinuationImpl(completion, context) {
    var state = 0

    override fun invokeSuspend(param: Result<Any?>): Any? {
        return when(state) {
            0 -> {
                state = 1
                param.getOrThrow()
                // Whatever the block returns, the suspension marker included, is passed back
                // unchanged. If the block suspends, its later resume comes back through state 1,
                // and any resume after that throws.
                block.invoke(receiver, this as Continuation<R>)
            }
            1 -> {
                state = 2
                param.getOrThrow()
            }
            else ->  throw IllegalStateException("This coroutine had already completed")
        }
    }
}
