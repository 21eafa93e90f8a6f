// Settles R8-renamed names of kotlin.jvm.functions: the first commit's calls stay as written.

package xc

/** kotlin.jvm.functions.Function3. */
typealias q_2<P1,P2,P3,R> = kotlin.jvm.functions.Function3<P1,P2,P3,R>
