@file:Suppress("UNCHECKED_CAST")
@file:JvmName("SingleSources")
// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Yb

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Supplier

/** R8 merged SingleCreate (id 0) and SingleError (id 1) into one class; b_2(x, id) builds the one the id picks. */
fun b_2(source: Any, id: Int): Single<Any> = when (id) {
    0 -> Single.create(source as SingleOnSubscribe<Any>)
    else -> Single.error(source as Supplier<Throwable>)
}
