// Settles R8-renamed names of kotlin.jvm.functions: the first commit's calls stay as written.

package xc

/** kotlin.jvm.functions.Function2. */
typealias p_2<P1,P2,R> = kotlin.jvm.functions.Function2<P1,P2,R>
