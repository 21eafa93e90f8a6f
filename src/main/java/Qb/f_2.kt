@file:Suppress("UPPER_BOUND_VIOLATED", "UPPER_BOUND_VIOLATED_IN_TYPEALIAS_EXPANSION")
// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Qb

/**
 * io.reactivex.rxjava3.functions.Function, whose apply R8 renamed (the rebuild calls it apply_2). An
 * implementer overrides one of the two; each forwards to the other.
 */
interface f_2<T, R> : io.reactivex.rxjava3.functions.Function<T, R> {
    fun apply_2(t: T): R = apply(t)
    override fun apply(t: T): R = apply_2(t)
}
