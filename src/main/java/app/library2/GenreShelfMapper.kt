/*
 * Wraps GenreShelf.fromMap as a function from a snapshot map and a uid to a nullable GenreShelf.
 */
package app.library2

import com.dorbelia.core.models.GenreShelf

internal class GenreShelfMapper : Function2<Map<String, Any?>, String, GenreShelf?> {
    override fun invoke(snapshot: Map<String, Any?>, uid: String): GenreShelf? {
        return GenreShelf.fromMap(snapshot, uid)
    }
}
