/*
 * Scrolls a lazy list to item 1 after a 100 ms pause, but only when the recorded interaction is
 * the end of a drag.
 */
package app.reader.ui

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.conditionalDelayedRefresh(
    refreshTarget: LazyListState,
    connectionState: MutableState<Interaction>
) {
    // Any other interaction, including a drag that is still in progress, returns at once without
    // scrolling.
    if (connectionState.value !is DragInteraction.Stop) return
    delay(100)
    refreshTarget.animateScrollToItem(1, 0)
}
