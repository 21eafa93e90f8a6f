// Settles R8-renamed names of kotlin.collections: the first commit's calls stay as written.

package lc

/** kotlin.collections.EmptyList: a = EmptyList.INSTANCE (emptyList()). */
object v_2 {
    @JvmField val a: List<Nothing> = emptyList()
}
