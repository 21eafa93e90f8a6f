/*
 * Coroutine body that jumps the offset to target with snapTo, without animating; SubcomposeMeasure
 * launches one for each drag delta.
 */
package app.library.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class SetOffsetCoroutine(
    val offset: Animatable<Float, AnimationVector1D>,
    val target: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        offset.snapTo(target)
    }
}
