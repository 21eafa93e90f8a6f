package app.reader.ui

import kotlin.jvm.internal.Lambda

/**
 * A book card's callback in its compiled form: the captured action called with the captured book,
 * its result returned; the card's own argument (the material id) is unused. [kind] tells the call
 * sites apart and fixes where each capture sits.
 */
class BookClickLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The group screen's book list: the dispatcher (first) adds the book (second).
            19 -> (first as (Any?) -> Any?)(second)
            // The opened-books list: the book action (second) runs for the opened book (first).
            23 -> (second as (Any?) -> Any?)(first)
            else -> Unit
        }
    }
}
