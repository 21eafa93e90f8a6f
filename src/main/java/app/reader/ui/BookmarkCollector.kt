/*
 * Sets the busy state to true, then runs the suspending action on each bookmark in list order,
 * finishing one call before starting the next.
 */
package app.reader.ui

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.BookmarkV2
import kotlinx.coroutines.CoroutineScope

class BookmarkCollector(
    val bookmarks: List<BookmarkV2>,
    val isBusyState: MutableState<Boolean>,
    val action: suspend (BookmarkV2) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isBusyState.value = true
        for (bookmark in bookmarks) {
            action(bookmark)
        }
    }
}
