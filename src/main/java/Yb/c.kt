@file:Suppress("UNCHECKED_CAST")
@file:JvmName("SingleSideEffects")
// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Yb

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/**
 * R8 merged SingleDoOnError (id 0), SingleDoOnSuccess (id 1) and ObservableElementAtSingle with index 0
 * (id 2, first(default)) into one class; c(id, source, argument) builds the one the id picks.
 */
fun c(id: Int, source: Any, argument: Any): Single<Any> = when (id) {
    0 -> (source as Single<Any>).doOnError(argument as Consumer<in Throwable>)
    1 -> (source as Single<Any>).doOnSuccess(argument as Consumer<in Any>)
    else -> (source as Observable<Any>).first(argument)
}
