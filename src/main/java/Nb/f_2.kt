// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Nb

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** io.reactivex.rxjava3.core.ObservableOnSubscribe, its subscribe renamed g by R8. */
interface f_2<T : Any> : ObservableOnSubscribe<T> {
    fun g(emitter: ObservableEmitter<T>)
    override fun subscribe(emitter: ObservableEmitter<T>) = g(emitter)
}
