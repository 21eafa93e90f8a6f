package app.library.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * Settles the offset to fully revealed when dragged past half the width, otherwise back to closed.
 */
class AnimateSwipeOffset(
    val offset: Animatable<Float, AnimationVector1D>,
    val revealWidth: Float,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Settles to whichever end is nearer: past the midpoint opens fully, otherwise closes. With
     * revealWidth 200, an offset of -120 goes to -200 and -80 goes to 0.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val current = offset.value
        // Offsets are negative when revealed, so the threshold is minus half the width.
        if (current < -(revealWidth / 2)) {
            offset.animateTo(-revealWidth)
        } else {
            offset.animateTo(0.0f)
        }
    }
}
