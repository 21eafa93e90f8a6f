// Settles R8-renamed names of kotlin.collections: the first commit's calls stay as written.

package lc

/** ArraysKt: b0 = asList(Object[]) (the body of listOf(vararg)). */
object o_2 {
    @JvmStatic fun b0(array: Array<*>): List<Any?> = array.asList()
}
