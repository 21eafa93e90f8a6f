/*
 * Holds the state of a suspended call to CoroutineLauncher.runWithTimeout; each resumption stores
 * the incoming result and calls runWithTimeout again with zero, null and this continuation.
 */
package app.coroutines

import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.jvm.internal.ContinuationImpl
import functions.TwoArgFunction
import kotlin.jvm.internal.G_2

class SuspendContinuation(completion: Continuation2) : ContinuationImpl(completion) {
    var result: Any? = null
    /**
     * Resumption ORs in Int.MIN_VALUE, setting only the sign bit so the low bits survive; for
     * example, label 1 becomes 0x80000001.
     */
    var label = 0
    var function: TwoArgFunction? = null
    var owner: G_2? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flag the label as resumed before re-entering the suspending call.
        label = label or Int.MIN_VALUE
        return CoroutineLauncher.runWithTimeout(0L, null, this)
    }
}
