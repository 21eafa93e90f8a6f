/*
 * Adapts MyListBook.fromMap into a function of a document's field map and id.
 */
package app.books.repo

import com.dorbelia.core.models.MyListBook

class MyListBookFromMapRef : Function2<Map<String, Any>, String, MyListBook?> {
    override fun invoke(map: Map<String, Any>, id: String): MyListBook? =
        MyListBook.fromMap(map, id)
}
