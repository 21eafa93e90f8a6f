@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of kotlinx.coroutines: the first commit's calls stay as written.

package Hc

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Merged kotlinx.coroutines statics (R8 named them in the sorted order of the originals):
 * r = handleCoroutineException, x = launch, G = withContext.
 * A block comes as the compiled suspend function object (invoke(receiver, continuation)).
 */
object F_2 {

    private suspend fun call(fn: Any, receiver: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> (fn as Function2<Any?, Any?, Any?>).invoke(receiver, continuation) }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    /** CoroutineExceptionHandlerKt.handleCoroutineException(context, exception) */
    @JvmStatic
    fun r(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)

    /**
     * BuildersKt.launch$default(scope, context, start, block, mask, null); R8 unboxed CoroutineStart to
     * ordinal + 1 (0 = null). Mask bit 0: context defaulted, bit 1: start defaulted.
     */
    @JvmStatic
    fun x(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
        val ctx = if (mask and 0x1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 0x2 != 0 || start == 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start - 1]
        return scope.launch(ctx, st) { call(block, this) }
    }

    /** BuildersKt.withContext(context, block) */
    @JvmStatic
    suspend fun G(context: CoroutineContext, block: Any): Any? = withContext(context) { call(block, this) }
}
