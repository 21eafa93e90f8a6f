/*
 * Adapts ThemeBookshelf.fromMap to a function taking a document's data and key.
 */
package app.library2

import com.dorbelia.core.models.ThemeBookshelf

internal class ThemeBookshelfFromMap : (Map<String, Any>, String) -> ThemeBookshelf {
    override fun invoke(data: Map<String, Any>, key: String) = ThemeBookshelf.fromMap(data, key)
}
