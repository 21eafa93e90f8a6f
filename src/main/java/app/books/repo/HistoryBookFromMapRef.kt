/*
 * Adapts HistoryBook.fromMap into a function of a document's field map and id.
 */
package app.books.repo

import com.dorbelia.core.models.HistoryBook

class HistoryBookFromMapRef : Function2<Map<String, Any>, String, HistoryBook?> {
    override fun invoke(map: Map<String, Any>, id: String): HistoryBook? =
        HistoryBook.fromMap(map, id)
}
