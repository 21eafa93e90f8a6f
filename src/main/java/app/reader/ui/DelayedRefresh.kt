/*
 * Waits 100 ms, then animates the lazy list to item 1 at offset zero, with no condition.
 */
package app.reader.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.delayedRefresh(refreshTarget: LazyListState) {
    delay(100)
    refreshTarget.animateScrollToItem(1, 0)
}
