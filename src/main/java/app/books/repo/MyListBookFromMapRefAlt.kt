/*
 * Wraps MyListBook.fromMap as a nullable two-argument function of a field map and document id.
 */
package app.books.repo

import com.dorbelia.core.models.MyListBook

class MyListBookFromMapRefAlt : Function2<Map<String, Any>, String, MyListBook?> {
    override fun invoke(map: Map<String, Any>, id: String): MyListBook? =
        MyListBook.fromMap(map, id)
}
