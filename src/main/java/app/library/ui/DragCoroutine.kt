/*
 * Wires horizontal drag detection to the swipe offset. Each drag delta goes to a SubcomposeMeasure
 * built with its drag constructor, which clamps the new offset and snaps to it. The end of the
 * drag goes to AnchorsUpdater variant 0, which animates to the nearer of the two resting points.
 */
@file:Suppress("UNCHECKED_CAST")

package app.library.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Moves the offset while dragging and lets it settle when the drag ends.
 */
class DragCoroutine(
    val scope: CoroutineScope,
    val offset: Animatable<Float, AnimationVector1D>,
    val revealWidth: Float,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerScope: PointerInputScope) {
        val onDragEnd = AnchorsUpdater(revealWidth, 0, scope, offset)
        val onDrag = SubcomposeMeasure(offset, revealWidth, scope)
        pointerScope.detectHorizontalDragGestures(
            onDragEnd = onDragEnd,
            onHorizontalDrag = onDrag as (PointerInputChange, Float) -> Unit,
        )
    }
}
