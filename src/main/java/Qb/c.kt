@file:Suppress("UPPER_BOUND_VIOLATED", "UPPER_BOUND_VIOLATED_IN_TYPEALIAS_EXPANSION")
// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Qb

/** io.reactivex.rxjava3.functions.BiPredicate, whose test R8 renamed b. An implementer overrides one of the two. */
interface c<T1, T2> : io.reactivex.rxjava3.functions.BiPredicate<T1, T2> {
    fun b(t1: T1, t2: T2): Boolean = test(t1, t2)
    override fun test(t1: T1, t2: T2): Boolean = b(t1, t2)
}
