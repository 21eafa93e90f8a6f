@file:Suppress("UNCHECKED_CAST")
@file:JvmName("ObservableSources")
// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Xb

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** R8 merged ObservableCreate (id 0) and the Single-to-Observable operator (id 2) into one class; h_2(x, id) builds the one the id picks. */
fun h_2(source: Any, id: Int): Observable<Any> = when (id) {
    0 -> Observable.create(source as ObservableOnSubscribe<Any>)
    else -> Single.wrap(source as SingleSource<Any>).toObservable()
}
