@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
// Settles R8-renamed names of kotlin.collections: the first commit's calls stay as written.

package lc

import kotlin.collections.collectionSizeOrDefault

/** CollectionsKt: i0 = collectionSizeOrDefault(iterable, 10) (R8 folded the default), j0 = flatten. */
object p_2 {
    @JvmStatic fun i0(iterable: Iterable<*>): Int = iterable.collectionSizeOrDefault(10)
    @JvmStatic fun j0(iterable: Iterable<*>): List<Any?> = (iterable as Iterable<Iterable<Any?>>).flatten()
}
