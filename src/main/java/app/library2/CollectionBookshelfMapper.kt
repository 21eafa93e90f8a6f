/*
 * Wraps CollectionBookshelf.fromMap as a two-argument function from a snapshot map and a uid to a
 * nullable bookshelf.
 */
package app.library2

import com.dorbelia.core.models.CollectionBookshelf

internal class CollectionBookshelfMapper : Function2<Map<String, Any>, String, CollectionBookshelf?> {
    override fun invoke(snapshot: Map<String, Any>, uid: String): CollectionBookshelf? {
        return CollectionBookshelf.fromMap(snapshot, uid)
    }
}
