/*
 * Produces the bookmark for a produceState holder. The decryptor runs only when decryptedNote is
 * null, so a bookmark that already carries a note is published as is.
 */
package app.reader.ui

import androidx.compose.runtime.ProduceStateScope
import com.dorbelia.core.models.BookmarkV2

class BookmarkNoteDecryptor(
    val bookmark: BookmarkV2,
    val decryptor: suspend (BookmarkV2) -> BookmarkV2
) : suspend (ProduceStateScope<BookmarkV2>) -> Unit {
    override suspend fun invoke(state: ProduceStateScope<BookmarkV2>) {
        var result = bookmark
        // Only decrypt when the note has not been decrypted yet
        if (result.decryptedNote == null) {
            result = decryptor.invoke(result)
        }
        state.value = result
    }
}
