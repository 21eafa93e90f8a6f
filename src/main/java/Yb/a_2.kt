// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Yb

import io.reactivex.rxjava3.core.SingleEmitter

/** SingleCreate.Emitter, an io.reactivex.rxjava3.core.SingleEmitter; d = onSuccess, e = onError. */
typealias a_2 = SingleEmitter<Any>

fun <T : Any> SingleEmitter<T>.d(value: T) = onSuccess(value)
fun SingleEmitter<*>.e(error: Throwable) = onError(error)
