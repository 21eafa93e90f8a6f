/*
 * Holds one book's open count and its untyped opener pairs; copy and setOpenedCount return new
 * instances that change only the count and, optionally, the openers.
 */
package com.dorbelia.core.models

open class OpenedBookData(
    val openedBy: List<Pair<*, *>>,
    val openedCount: Int,
    val bookId: String,
    val title: String,
    val isbn: String?,
    val type: BookType,
    val lix: Int? = null
) {
    fun copy(openedCount: Int, openedBy: List<Pair<*, *>> = this.openedBy): OpenedBookData {
        return OpenedBookData(openedBy, openedCount, bookId, title, isbn, type, lix)
    }

    fun setOpenedCount(openedCount: Int): OpenedBookData {
        return this.copy(openedCount = openedCount)
    }
}
