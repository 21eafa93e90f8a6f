// Settles R8-renamed names of kotlin.jvm.functions: the first commit's calls stay as written.

package xc

/** kotlin.jvm.functions.Function1. */
typealias Function1<P1,R> = kotlin.jvm.functions.Function1<P1,R>
