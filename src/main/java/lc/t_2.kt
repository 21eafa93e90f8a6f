@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of kotlin.collections: the first commit's calls stay as written.

package lc

/** CollectionsKt: l0 = addAll(collection, elements), arguments (elements, collection); q0 = removeAll(list, predicate). */
object t_2 {
    @JvmStatic fun l0(elements: Iterable<*>, collection: MutableCollection<*>): Boolean =
        (collection as MutableCollection<Any?>).addAll(elements as Iterable<Any?>)
    @JvmStatic fun q0(list: MutableList<*>, predicate: (Any?) -> Boolean): Boolean =
        (list as MutableList<Any?>).removeAll(predicate)
}
