// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Nb

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** io.reactivex.rxjava3.core.Observer; B = onNext, c = onSubscribe. */
typealias h_2<T> = Observer<T>

fun <T : Any> Observer<T>.B(value: T) = onNext(value)
fun Observer<*>.c(disposable: Disposable) = onSubscribe(disposable)
