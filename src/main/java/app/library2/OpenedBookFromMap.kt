/*
 * Exposes OpenedBook.fromMap as a function value over a document's data and id.
 */
package app.library2

import com.dorbelia.core.models.OpenedBook

class OpenedBookFromMap : (Map<String, Any>, String) -> OpenedBook? {

    override fun invoke(map: Map<String, Any>, id: String) = OpenedBook.fromMap(map, id)

}
