/*
 * Runs one of two no-argument actions picked by variant, with first, second and value cast to what
 * that variant needs. Variant 0 launches AnimateSwipeOffset in the given scope so the swipe offset
 * settles at the full width or at zero; DragCoroutine installs it as the drag-end callback. Any
 * other variant rebuilds the drawer's two anchors from the width and hands them, with a target
 * value, to the drawer's anchored state.
 */
@file:Suppress("UNCHECKED_CAST")

package app.library.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.animation2.ClosedAnchor
import app.animation2.NavigationDrawerState
import androidx.compose.material.DrawerValue
import app.animation2.SwipeAnchors

class AnchorsUpdater(
    val value: Float,
    val variant: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                val offset = second as Animatable<Float, AnimationVector1D>
                val revealWidth = value
                val block = AnimateSwipeOffset(offset, revealWidth)
                (first as CoroutineScope).launch(block = block)
            }
            else -> {
                val drawerState = first as NavigationDrawerState
                drawerState.density = second as Density
                val width = value
                val closedAnchor = ClosedAnchor(width)
                // Insertion order keeps Closed before Open, and Open always sits at offset 0 while
                // Closed takes its offset from ClosedAnchor.
                val map: MutableMap<Any?, Any?> = LinkedHashMap()
                map[DrawerValue.Closed] = closedAnchor.offset
                map[DrawerValue.Open] = 0.0f
                val anchors = SwipeAnchors(map)
                val state = drawerState.anchoredState
                val offsetIsNaN = state.offsetState.floatValue.isNaN()
                val currentValue = state.currentValueState
                // Keeps the anchor closest to the current offset, or the current value when no offset is known yet.
                val target: Any? = if (!offsetIsNaN) {
                    // closestAnchor can return null, and then the current value is kept rather
                    // than passing null as the target.
                    anchors.closestAnchor(state.offsetState.floatValue) ?: currentValue.value
                } else {
                    currentValue.value
                }
                state.updateAnchors(anchors, target)
            }
        }
    }
}
