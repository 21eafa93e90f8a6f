// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Qb

/** io.reactivex.rxjava3.functions.Predicate. */
typealias g_2<T> = io.reactivex.rxjava3.functions.Predicate<T>
