package app.reader.ui

import app.reader.ReaderBookmarks

/**
 * Coroutine that clears the bookmarks flag by passing false.
 */
class ResetFlagCoroutine(
    val reader: ReaderBookmarks
) : suspend (Hc.D_2) -> Unit {
    override suspend fun invoke(scope: Hc.D_2) {
        reader.invoke(false)
    }
}
