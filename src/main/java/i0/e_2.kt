@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.animation.core: the first commit's calls stay as written.

package i0

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.durationScale
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateState
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.coroutines.CoroutineContext

/**
 * Merged animation-core statics (compiled forms; a set mask bit takes the library default):
 * a = Animatable(initialValue), b = AnimationState(initialValue, initialVelocity), o = durationScale,
 * r = spring(), s = tween(durationMillis, delayMillis, easing), t = updateState, v = updateTransition.
 */
object e_2 {
    @JvmStatic fun a(initialValue: Float): Animatable<Float, AnimationVector1D> = Animatable(initialValue)

    @JvmStatic fun b(initialValue: Float, initialVelocity: Float, mask: Int): AnimationState<Float, AnimationVector1D> =
        AnimationState(initialValue, if (mask and 0x2 != 0) 0f else initialVelocity)

    @JvmStatic fun o(context: CoroutineContext): Float = context.durationScale

    /** spring$default(dampingRatio, stiffness, visibilityThreshold, mask); R8 kept (dampingRatio, visibilityThreshold, mask). */
    @JvmStatic fun r(dampingRatio: Float, visibilityThreshold: Any?, mask: Int): SpringSpec<Any?> =
        spring(dampingRatio = if (mask and 0x1 != 0) 1f else dampingRatio, visibilityThreshold = if (mask and 0x4 != 0) null else visibilityThreshold)

    @JvmStatic fun s(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Any?> = tween(
        if (mask and 0x1 != 0) 300 else durationMillis,
        if (mask and 0x2 != 0) 0 else delayMillis,
        if (mask and 0x4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun t(scope: AnimationScope<*, *>, state: AnimationState<*, *>) =
        (scope as AnimationScope<Any?, AnimationVector1D>).updateState(state as AnimationState<Any?, AnimationVector1D>)

    /** TransitionKt.updateTransition(targetState, label, composer, changed, mask) */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun v(targetState: Any?, label: String?, composer: Composer, changed: Int, mask: Int): Transition<Any?> {
        var result: Transition<Any?>? = null
        val block: @Composable () -> Unit = { result = updateTransition(targetState, if (mask and 0x2 != 0) null else label) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        return result!!
    }
}
