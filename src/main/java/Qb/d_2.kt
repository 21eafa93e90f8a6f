@file:Suppress("UPPER_BOUND_VIOLATED", "UPPER_BOUND_VIOLATED_IN_TYPEALIAS_EXPANSION")
// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Qb

/** io.reactivex.rxjava3.functions.Consumer, whose accept R8 renamed b. An implementer overrides one of the two. */
interface d_2<T> : io.reactivex.rxjava3.functions.Consumer<T> {
    fun b(t: T): Unit = accept(t)
    override fun accept(t: T): Unit = b(t)
}
