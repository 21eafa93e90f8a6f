package app.reader.ui

import com.dorbelia.core.models.BookmarkV2

/**
 * Coroutine for loading a bookmark's note into UI state.
 */
class BookmarkNoteLoader(
    val bookmark: BookmarkV2,
    val loader: suspend (BookmarkV2) -> BookmarkV2,
) {
    suspend fun load(resultState: A0.s0_2<BookmarkV2>) {
        var loaded = bookmark
        // The loader runs only when the note is not already present; otherwise the bookmark is
        // published unchanged.
        if (loaded.decryptedNote == null) {
            loaded = loader(loaded)
        }
        resultState.value = loaded
    }
}
