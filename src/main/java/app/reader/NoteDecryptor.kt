/*
 * Returns null if the bookmark has no encrypted note; otherwise returns what migrateKey gives for
 * that note, the key and the context.
 */
package app.reader

import reader.ReaderViewModel

import com.dorbelia.core.models.BookmarkV2
import app.downloads.migrateKey

/**
 * Single responsibility: decrypt and migrate an encrypted note.
 */
class NoteDecryptor(
    val bookmark: BookmarkV2,
    val viewModel: ReaderViewModel,
    val key: String
) {
    suspend fun decrypt(): String? {
        val enc = bookmark.encryptedNote ?: return null
        return migrateKey(viewModel.context, enc, key)
    }
}
