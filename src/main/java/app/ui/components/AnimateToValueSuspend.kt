/*
 * Swaps a new anchor set into an anchored-draggable state by calling updateAnchors. No animate
 * call is made here.
 */
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun animateToValueSuspend(
    state: AnchoredDraggableState<Any?>,
    anchors: DraggableAnchors<Any?>,
) {
    state.updateAnchors(anchors)
}
