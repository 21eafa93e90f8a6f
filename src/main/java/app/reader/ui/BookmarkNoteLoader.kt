/*
 * Publishes a bookmark into produced UI state, running it through the suspending loader only while
 * its decrypted note is still null and publishing it unchanged otherwise.
 */
package app.reader.ui

import com.dorbelia.core.models.BookmarkV2
import androidx.compose.runtime.ProduceStateScope

/**
 * Coroutine for loading a bookmark's note into UI state.
 */
class BookmarkNoteLoader(
    val bookmark: BookmarkV2,
    val loader: suspend (BookmarkV2) -> BookmarkV2,
) {
    suspend fun load(resultState: ProduceStateScope<BookmarkV2>) {
        var loaded = bookmark
        if (loaded.decryptedNote == null) {
            loaded = loader(loaded)
        }
        resultState.value = loaded
    }
}
