/*
 * Two-argument lambda whose use is fixed by its constructor. As a horizontal drag handler (variant
 * 0), it moves the swipe offset by each drag delta. As a subcompose measure policy (variant 1), it
 * stacks its content vertically, gives every child one common width and puts a fixed gap between
 * them. Fields first, second and value hold that mode's inputs.
 */
@file:Suppress("UNCHECKED_CAST")

package app.library.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubcomposeMeasure : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val variant: Int
    val first: Any?
    val second: Any?
    val value: Float

    constructor(density: Density, content: @Composable () -> Unit, spacing: Float) : super(2) {
        variant = 1
        first = density
        second = content
        value = spacing
    }

    constructor(
        offset: Animatable<Float, AnimationVector1D>,
        revealWidth: Float,
        scope: CoroutineScope,
    ) : super(2) {
        variant = 0
        first = offset
        value = revealWidth
        second = scope
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (variant) {
            0 -> {
                val dragAmount = (arg2 as Number).toFloat()
                val offset = first as Animatable<Float, AnimationVector1D>
                // The sum is clamped to -revealWidth..0: with a width of 200, an offset of -150
                // and a drag of -80 the sum is -230, which is coerced to -200.
                val target = (offset.value + dragAmount).coerceIn(-value, 0.0f)
                val block = SetOffsetCoroutine(offset, target)
                (second as CoroutineScope).launch(block = block)
                return Unit
            }
            else -> {
                val scope = arg1 as SubcomposeMeasureScope
                val constraints = arg2 as Constraints
                // Spacing is given in dp and turned into whole pixels: 8 dp at density 2 gives 16
                // px.
                val spacing = with(first as Density) { Dp(value).roundToPx() }
                // The list sits in a Ref, and StackPlacement receives the Ref, so it reads
                // whichever list the second pass leaves in it.
                val placeablesRef = Ref.ObjectRef<List<Placeable>>()
                val content = second as @Composable () -> Unit
                placeablesRef.element = scope.subcompose(0, content).map { it.measure(constraints) }

                // Widest child, limited to the available width.
                var width = 0
                for (placeable in placeablesRef.element) {
                    if (placeable.width >= width) {
                        width = placeable.width
                    }
                    val maxWidth = constraints.maxWidth
                    if (width > maxWidth) {
                        width = maxWidth
                    }
                }

                // With several children, measure them again so they all share that width.
                if (placeablesRef.element.isNotEmpty() && placeablesRef.element.size > 1) {
                    // Slot id 1 yields fresh measurables, because Compose lets each measurable be
                    // measured only once per pass, so the first pass's measurables cannot be
                    // reused.
                    placeablesRef.element = scope.subcompose(1, content).map {
                        it.measure(constraints.copy(minWidth = width))
                    }
                }

                // Every child but the last adds the gap below it: heights 40 and 30 with spacing
                // 16 give 56 + 30 = 86.
                val heights = placeablesRef.element.mapIndexed { index, placeable ->
                    if (index == placeablesRef.element.size - 1) placeable.height else placeable.height + spacing
                }
                val totalHeight = heights.sum()

                return scope.layout(width, totalHeight, emptyMap(), StackPlacement(placeablesRef, spacing, 1))
            }
        }
    }
}
