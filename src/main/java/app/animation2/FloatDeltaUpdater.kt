package app.animation2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.DragScope
import kotlin.jvm.internal.Ref

/**
 * Per-frame animation callback: drags by the change of the animated value since the
 * previous frame and remembers the new value in [state].
 */
class FloatDeltaUpdater(
    private val scope: DragScope,
    private val state: Ref.FloatRef,
    private val kind: Int
) : (Animatable<Float, AnimationVector1D>) -> Unit {
    override operator fun invoke(o: Animatable<Float, AnimationVector1D>) {
        when (kind) {
            0 -> {
                // Drags only by the step since the last frame; dragging by the whole value would
                // move by the running total each frame.
                val float = (o.value as Number).toFloat() - state.element

                scope.dragBy(float)

                // Saved after dragging so the next frame's step starts from this value, e.g. 10
                // then 25 drags 10 then 15.
                state.element = (o.value as Number).toFloat()
            }

            else -> {
                val float = (o.value as Number).toFloat() - state.element

                scope.dragBy(float)

                state.element = (o.value as Number).toFloat()
            }
        }
    }
}
