// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Nb

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** io.reactivex.rxjava3.core.SingleOnSubscribe, whose subscribe(emitter) R8 renamed h. */
interface o_2<T : Any> : SingleOnSubscribe<T> {
    fun h(emitter: SingleEmitter<T>)
    override fun subscribe(emitter: SingleEmitter<T>) = h(emitter)
}
