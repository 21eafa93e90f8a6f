// Settles R8-renamed names of kotlinx-coroutines-rx3 (R8 merged its RxAwaitKt into class Oc.c): the first commit's calls stay as written.
package Oc

import io.reactivex.rxjava3.core.SingleSource
import kotlinx.coroutines.rx3.await
import kotlin.coroutines.Continuation

object c {
    /** kotlinx.coroutines.rx3.RxAwaitKt.await(SingleSource) in its compiled form, for callers that pass the continuation by hand (returns COROUTINE_SUSPENDED or the value). */
    @JvmStatic
    @JvmName("awaitWithContinuation")
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> B(source: SingleSource<T>, continuation: Continuation<*>): Any? =
        (SingleSource<T>::await as (SingleSource<T>, Continuation<*>) -> Any?)(source, continuation)

    /** DpKt.DpOffset-YgX7TsA(x, y): a DpOffset of x and y dp. */
    @JvmStatic
    fun e(x: Number, y: Number): androidx.compose.ui.unit.DpOffset =
        androidx.compose.ui.unit.DpOffset(androidx.compose.ui.unit.Dp(x.toFloat()), androidx.compose.ui.unit.Dp(y.toFloat()))
}
