package app.elridex

import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.Group

// Variant 0 tells whether the book is in the group's bookcase, any other variant returns the matching entry.
class FindBookcaseBook(
    val booksByGroup: Map<String?, List<*>>,
    val group: Group,
    val book: Book?,
    val variant: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // A group with no entry in the map gives null, so variant 0 returns false and the other
        // variant returns null.
        val ref = group.id
        val selection = booksByGroup.get(ref)
        val book = this.book
        val match = selection?.firstOrNull { item ->
            item as BookcaseBook
            val linked = book?.materialId
            // With a null book, linked is null and the !! throws for the first item checked, so a
            // null book is only safe when the group list is missing or empty.
            item.materialId == linked && item.type == book!!.type
        } as BookcaseBook?
        return when (this.variant) {
            0 -> match != null
            else -> match
        }
    }
}
