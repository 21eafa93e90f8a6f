// Settles R8-renamed names of kotlinx-coroutines-rx3 (R8 merged its RxAwaitKt into class Oc.c): the first commit's calls stay as written.
package Oc

import io.reactivex.rxjava3.core.SingleSource
import kotlinx.coroutines.rx3.await

object c {
    /** kotlinx.coroutines.rx3.RxAwaitKt.await(SingleSource): suspends until the single succeeds. */
    @JvmStatic
    suspend fun <T : Any> B(source: SingleSource<T>): T = source.await()
}
