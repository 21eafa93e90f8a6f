/*
 * Reads the "materials" list of a document map into bookcase books, using each entry's list
 * position as its id, then sorts them.
 */
package app.library2

import com.dorbelia.core.models.BookcaseBook

class BookcaseBookListMapper : (Map<String, Any?>, String) -> List<BookcaseBook> {
    override fun invoke(data: Map<String, Any?>, key: String): List<BookcaseBook> {
        // A missing or non-list value gives an empty list.
        val materials = (data["materials"] as? List<Map<String, Any?>>).orEmpty()
        return materials.mapIndexed { index, material ->
            BookcaseBook.fromMap(material, index.toString())
        }.sortedWith(SortComparator(0))
    }
}
