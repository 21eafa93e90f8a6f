/*
 * Makes the same call as LibraryCardMapper, passing the map and key to LibraryCard.fromMap, but
 * has no shared instance.
 */
package app.library2

import com.dorbelia.core.models.LibraryCard

internal class LibraryCardReferenceMapper : Function2<Map<String, Any?>, String, LibraryCard?> {
    override fun invoke(map: Map<String, Any?>, key: String): LibraryCard? {
        return LibraryCard.fromMap(map, key)
    }
}
