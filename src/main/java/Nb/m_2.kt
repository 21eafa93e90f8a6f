// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Nb

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/** Single: b = subscribe(SingleObserver). */
fun <T : Any> Single<T>.b(observer: SingleObserver<in T>) = subscribe(observer)
