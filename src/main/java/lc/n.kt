// Settles R8-renamed names of kotlin.collections: the first commit's calls stay as written.

package lc

/**
 * CollectionsKt statics, named by R8 in the sorted order of the originals. Where R8 normalised the
 * argument order (getOrNull, sortedWith) the arguments come as the calls pass them.
 */
@Suppress("UNCHECKED_CAST")
object n {
    /** getOrNull(List, int), arguments (index, list) */
    @JvmStatic fun F0(index: Int, list: List<*>): Any? = list.getOrNull(index)
    /** joinToString$default(iterable, separator, prefix, postfix, [limit, truncated dropped], transform, mask) */
    @JvmStatic fun L0(
        iterable: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?, mask: Int,
    ): String = iterable.joinToString(
        if (mask and 0x1 != 0 || separator == null) ", " else separator,
        if (mask and 0x2 != 0 || prefix == null) "" else prefix,
        if (mask and 0x4 != 0 || postfix == null) "" else postfix,
        transform = if (mask and 0x20 != 0) null else transform,
    )
    /** maxOrThrow(Iterable<Comparable>), Kotlin 2's max() */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun P0(iterable: Iterable<*>): Any? = (iterable as Iterable<Comparable<Any?>>).max()
    /** minus(Iterable, Object) */
    @JvmStatic fun S0(iterable: Iterable<*>, element: Any?): List<Any?> = (iterable as Iterable<Any?>) - element
    /** minus(Iterable, Iterable) */
    @JvmStatic fun T0(iterable: Iterable<*>, elements: Iterable<*>): List<Any?> = (iterable as Iterable<Any?>) - (elements as Iterable<Any?>).toSet()
    /** plus(Collection, Iterable) */
    @JvmStatic fun W0(collection: Collection<*>, elements: Iterable<*>): List<Any?> = (collection as Collection<Any?>) + (elements as Iterable<Any?>)
    /** sortedWith(Iterable, Comparator), arguments (comparator, iterable) */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun e1(comparator: Comparator<*>, iterable: Iterable<*>): List<Any?> = (iterable as Iterable<Any?>).sortedWith(comparator as Comparator<Any?>)
    /** toIntArray(Collection<Integer>) */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun i1(collection: Collection<*>): IntArray = (collection as Collection<Int>).toIntArray()
    /** windowed(Iterable, size, step, partialWindows = true), R8 dropped the constant true */
    @JvmStatic fun p1(iterable: Iterable<*>, size: Int, step: Int): List<List<Any?>> = iterable.windowed(size, step, true)
}
