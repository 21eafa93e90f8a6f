/*
 * Wraps LibraryCard.fromMap as a two-argument function; the companion holds one shared INSTANCE so
 * callers need not create a new mapper.
 */
package app.library2

import com.dorbelia.core.models.LibraryCard

internal class LibraryCardMapper : Function2<Map<String, Any?>, String, LibraryCard?> {
    override fun invoke(data: Map<String, Any?>, key: String): LibraryCard? {
        return LibraryCard.fromMap(data, key)
    }

    companion object {
        val INSTANCE: LibraryCardMapper = LibraryCardMapper()
    }
}
