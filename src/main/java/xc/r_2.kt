// Settles R8-renamed names of kotlin.jvm.functions: the first commit's calls stay as written.

package xc

/** kotlin.jvm.functions.Function4. */
typealias r_2<P1,P2,P3,P4,R> = kotlin.jvm.functions.Function4<P1,P2,P3,P4,R>
