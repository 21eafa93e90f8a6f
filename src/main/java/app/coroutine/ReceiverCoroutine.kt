/*
 * Runs a suspend block with a receiver in two steps. The first resume starts the block with this
 * object as its continuation, and a later resume delivers the block's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class ReceiverCoroutine<T, R>(
    completion: Continuation<Any?>?,
    val receiver: T,
    val block: Function2<T, Continuation<R>, Any?>
) : RestrictedContinuationImpl(completion)  {
    var state = 0

    override fun invokeSuspend(param: Result<Any?>): Any? {
        return when(state) {
            0 -> {
                // The state is advanced before the block runs, so a resume coming from inside the
                // block lands in the second branch and not in a rerun.
                state = 1
                param.getOrThrow()
                block.invoke(receiver, this as Continuation<R>)
            }
            1 -> {
                state = 2
                param.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
