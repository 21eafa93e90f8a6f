/*
 * Animates the list back to its current first visible item with scroll offset 25, settling a
 * partial scroll.
 */
package app.avatar

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToSelectedItem(
    listState: LazyListState
) {
    val currentIndex = listState.firstVisibleItemIndex
    listState.animateScrollToItem(currentIndex, 25)
}
