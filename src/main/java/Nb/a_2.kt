// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Nb

/** io.reactivex.rxjava3.core.CompletableObserver. */
typealias a_2 = io.reactivex.rxjava3.core.CompletableObserver
