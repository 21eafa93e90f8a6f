// Settles R8-renamed names of kotlin.jvm.functions: the first commit's calls stay as written.

package xc

/** kotlin.jvm.functions.Function0. */
typealias a_2<R> = kotlin.jvm.functions.Function0<R>
