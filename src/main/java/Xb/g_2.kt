// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Xb

import io.reactivex.rxjava3.core.ObservableEmitter

/** ObservableEmitter.onNext */
fun <T : Any> ObservableEmitter<T>.c(value: T) = onNext(value)
