/*
 * Animates a new Animatable from start to middle (end as initial velocity), dragging by each
 * frame's change.
 */
package app.animation2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.DragScope
import kotlin.jvm.internal.Ref

suspend fun DragScope.animateFloatSpecCoroutine(start: Float, middle: Float, end: Float) {
        val state = Animatable(start)
        val lastValue = Ref.FloatRef()
            // Seeding with start makes the first drag measure from start.
            lastValue.element = start

        state.animateTo(middle, AnimationSpec, end, FloatDeltaUpdater(this, lastValue, 0))
    }
