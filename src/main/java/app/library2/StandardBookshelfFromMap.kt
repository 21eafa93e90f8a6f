/*
 * Adapts StandardBookshelf.fromMap to a function taking a document's data and key.
 */
package app.library2

import com.dorbelia.core.models.StandardBookshelf

internal class StandardBookshelfFromMap : (Map<String, Any>, String) -> StandardBookshelf {
    override fun invoke(data: Map<String, Any>, key: String) = StandardBookshelf.fromMap(data, key)
}
