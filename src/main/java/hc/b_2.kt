// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3.subjects): the first commit's calls stay as written.
package hc

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** BehaviorSubject.onNext(T) */
fun <T : Any> BehaviorSubject<T>.B(value: T) = onNext(value)

/** BehaviorSubject.getValue() */
fun <T : Any> BehaviorSubject<T>.x(): T? = value
