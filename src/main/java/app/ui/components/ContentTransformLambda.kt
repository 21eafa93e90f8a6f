/*
 * Acts in one of two roles chosen by mode. With mode 0 it maps an integer to that value minus
 * baseOffset minus the absolute value of extraOffset. With any other mode it builds the
 * ContentTransform for an AnimatedContentScope: a slide-in driven by a mode-0 copy of itself plus
 * a fade-in, and a SlideLambda-driven slide-out plus a fade-out.
 */
package app.ui.components

import kotlin.math.abs
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import app.ui.components.TransitionSpecs
import app.motion.AnimationSpecs

class ContentTransformLambda(
    val baseOffset: Int,
    val extraOffset: Int,
    val mode: Int
    ) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            // Taking abs means a negative extraOffset still shrinks the result: value 400,
            // baseOffset 50 and extraOffset -30 give 400 - 50 - 30 = 320.
            0 -> return (value as Number).toInt() - this.baseOffset - abs(this.extraOffset)
            else -> {
                val scope = value as AnimatedContentScope
                // The new mode-0 instance carries the same offsets, so the slide-in offset is
                // computed by the branch above.
                val enter = TransitionSpecs.slideIn(ContentTransformLambda(baseOffset, extraOffset, 0))
                    .plus(TransitionSpecs.fadeIn(null, 3))
                // The fade-out is nearly instant unless the compact layout is the target
                val exit = TransitionSpecs.slideOut(null, SlideLambda(scope, baseOffset, extraOffset, 0), 7)
                    .plus(
                        TransitionSpecs.fadeOut(
                            AnimationSpecs.tween(if (scope.targetState() == SizeClass.Compact) 200 else 1, 0, null, 6),
                            2
                        )
                    )
                // The transform uses 0 as its target z-index and 12 as the final argument.
                return ContentTransform(enter, exit, 0.0f, 12)
            }
        }
    }
}
