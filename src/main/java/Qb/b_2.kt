@file:Suppress("UPPER_BOUND_VIOLATED", "UPPER_BOUND_VIOLATED_IN_TYPEALIAS_EXPANSION")
// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Qb

/** io.reactivex.rxjava3.functions.BiFunction, whose apply R8 renamed a. An implementer overrides one of the two. */
interface b_2<T1, T2, R> : io.reactivex.rxjava3.functions.BiFunction<T1, T2, R> {
    fun a(t1: T1, t2: T2): R = apply(t1, t2)
    override fun apply(t1: T1, t2: T2): R = a(t1, t2)
}
