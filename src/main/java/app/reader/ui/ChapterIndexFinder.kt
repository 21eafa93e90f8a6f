/*
 * Scrolls the list to the first navigation item whose id is among the visible ids, placing it at
 * zero offset; with no match it does not scroll.
 */
package app.reader.ui

import androidx.compose.foundation.lazy.LazyListState
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import kotlinx.coroutines.CoroutineScope

class ChapterIndexFinder(
    val items: List<ReaderPublicationNavigationItemData>,
    val scrollState: LazyListState,
    val visibleIds: List<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val iterator = items.iterator()
        var i = 0
        while (true) {
            if (iterator.hasNext()) {
                val id = iterator.next().id
                if (!visibleIds.contains(id)) {
                    // i counts skipped items, so on a match it equals that item's index; for ids
                    // 3, 8, 5 and visible ids [5], i reaches 2.
                    i++
                    continue
                }
            } else {
                i = -1
            }
            // Only the no-match index skips scrolling.
            if (i >= 0) {
                scrollState.scrollToItem(i, 0)
            }
            break
        }
    }
}
