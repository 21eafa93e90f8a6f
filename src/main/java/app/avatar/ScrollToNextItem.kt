/*
 * Animates the list to the item after the first visible one, with scroll offset 25.
 */
package app.avatar

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToNextItem(
    listState: LazyListState
) {
    val nextIndex = listState.firstVisibleItemIndex + 1
    listState.animateScrollToItem(nextIndex, 25)
}
