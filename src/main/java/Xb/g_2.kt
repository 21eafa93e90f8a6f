// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Xb

import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.ObservableEmitter

/** ObservableCreate.CreateEmitter, an io.reactivex.rxjava3.core.ObservableEmitter; c = onNext, d = onError. */
typealias g_2<T> = ObservableEmitter<T>

fun <T : Any> Emitter<T>.c(value: T) = onNext(value)
fun Emitter<*>.d(error: Throwable) = onError(error)
