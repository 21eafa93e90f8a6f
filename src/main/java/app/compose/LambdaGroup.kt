package app.compose

import kotlin.jvm.internal.Lambda

/**
 * The book list rows' callbacks in their compiled form: a captured action called with the row's
 * captured book, its result returned; the row's own argument is unused. [kind] tells the call sites
 * apart and fixes where the action and the book sit: 5 and 23 (action, book), 22 (book, action).
 */
class LambdaGroup(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            5, 23 -> (first as (Any?) -> Any?)(second)
            22 -> (second as (Any?) -> Any?)(first)
            else -> Unit
        }
    }
}
