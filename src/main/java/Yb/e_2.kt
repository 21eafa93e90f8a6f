@file:Suppress("UNCHECKED_CAST")
@file:JvmName("SingleMappers")
// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Yb

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** R8 merged SingleFlatMap (id 0) and SingleMap (id 1) into one class; e_2(source, function, id) builds the one the id picks. */
fun e_2(source: Any, function: Any, id: Int): Single<Any> = when (id) {
    0 -> (source as Single<Any>).flatMap(function as Function<in Any, out SingleSource<out Any>>)
    else -> (source as Single<Any>).map(function as Function<in Any, out Any>)
}
