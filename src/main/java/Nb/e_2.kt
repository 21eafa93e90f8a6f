// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Nb

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

// Observable's renamed instance methods (R8's sorted order).
/** Observable.subscribe(Observer) */
fun <T : Any> Observable<T>.a(observer: Observer<in T>) = subscribe(observer)
