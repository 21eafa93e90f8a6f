/*
 * Coroutine body that scrolls the LazyListState named audioPlayer to the selected bookmark's
 * position in the list, and does nothing when no bookmark is selected or it is not in the list.
 */
package app.reader.ui

import com.dorbelia.core.models.BookmarkV2
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState

class BookmarkIndexCoroutine(
    val bookmarkState: MutableState<BookmarkV2?>,
    val bookmarks: List<BookmarkV2>,
    val audioPlayer: LazyListState
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val value = bookmarkState.value
        if (value != null) {
            // indexOf returns -1 for a missing entry, so this check keeps -1 from reaching
            // scrollToItem; with duplicates, the first equal entry wins.
            if (bookmarks.contains(value)) {
                val count: Int = bookmarks.indexOf(value)
                audioPlayer.scrollToItem(count)
            }
        }
    }
}
