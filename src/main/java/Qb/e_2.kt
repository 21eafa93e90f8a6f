@file:Suppress("UPPER_BOUND_VIOLATED", "UPPER_BOUND_VIOLATED_IN_TYPEALIAS_EXPANSION")
// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Qb

/** io.reactivex.rxjava3.functions.Function3 (raw: the caller casts a library-made combiner). */
typealias e_2 = io.reactivex.rxjava3.functions.Function3<Any?, Any?, Any?, Any?>

/** Function3.apply, which R8 renamed c. */
fun io.reactivex.rxjava3.functions.Function3<Any?, Any?, Any?, Any?>.c(t1: Any?, t2: Any?, t3: Any?): Any? = apply(t1, t2, t3)
