// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Nb

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

// Observable's renamed instance methods (R8's sorted order).
/** Observable.subscribe(Observer) */
fun <T : Any> Observable<T>.a(observer: Observer<in T>) = subscribe(observer)
/** Observable.debounce(long, TimeUnit) */
fun <T : Any> Observable<T>.h(timeout: Long, unit: TimeUnit): Observable<T> = debounce(timeout, unit)
/** Observable.distinctUntilChanged() */
fun <T : Any> Observable<T>.i(): Observable<T> = distinctUntilChanged()
/** Observable.doOnError(Consumer) */
fun <T : Any> Observable<T>.j(onError: Consumer<in Throwable>): Observable<T> = doOnError(onError)
/** Observable.filter(Predicate) */
fun <T : Any> Observable<T>.k(predicate: Predicate<in T>): Observable<T> = filter(predicate)
/** Observable.map(Function) */
fun <T : Any, R : Any> Observable<T>.n(mapper: Function<in T, out R>): Observable<R> = map(mapper)
/** Observable.observeOn(Scheduler) */
fun <T : Any> Observable<T>.o(scheduler: Scheduler): Observable<T> = observeOn(scheduler)
/** Observable.switchMap(Function) */
fun <T : Any, R : Any> Observable<T>.r(mapper: Function<in T, out ObservableSource<out R>>): Observable<R> = switchMap(mapper)
