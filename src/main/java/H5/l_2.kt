// Settles R8-renamed names of kotlin.jvm.functions: the first commit's calls stay as written.
package H5

/** H5.l_2 = kotlin.jvm.functions.Function4 (called through invoke/4). */
typealias l_2 = Function4<Any?, Any?, Any?, Any?, Any?>
