// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Nb

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/** io.reactivex.rxjava3.core.ObservableSource; a = subscribe(Observer). */
typealias g_2<T> = ObservableSource<T>

fun <T : Any> ObservableSource<T>.a(observer: Observer<in T>) = subscribe(observer)
