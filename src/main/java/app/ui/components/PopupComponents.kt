/*
 * Shows a popup whose content animates in and out. showPopup remembers a MutableTransitionState,
 * sets its target from expanded, and keeps the Popup composed while either the current or the
 * target state is true, so the exit animation can finish before removal. Placement is delegated to
 * PopoverPositionProvider, which receives a TransformOriginUpdater bound to a transform-origin
 * state. showPopover animates scale and alpha from the same transition and applies them around
 * that origin through GraphicsLayerBlock.
 */
package app.ui.components

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.ui.popups.TransformOriginUpdater

object PopupComponents {

    const val popupSize: Float = 48f

    @Composable
    fun showPopup(
        expanded: Boolean,
        onDismissRequest: () -> Unit,
        modifier: Modifier = Modifier,
        offset: DpOffset = DpOffset(0.dp, 0.dp),
        properties: PopupProperties = PopupProperties(focusable = true),
        content: @Composable () -> Unit
    ) {
        // Starting at false means the first expanded = true animates in from hidden, and remember
        // keeps this one state across recompositions.
        val expandedStates = remember { MutableTransitionState(false) }
        // Writing targetState on every recomposition is how a change of expanded starts the enter
        // or exit transition.
        expandedStates.targetState = expanded
        // the popup stays shown until the exit animation has finished
        if (expandedStates.currentState || expandedStates.targetState) {
            // Because it is remembered inside the if, the origin resets to Center each time the
            // popup leaves composition and comes back.
            val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
            val density = LocalDensity.current
            // remember keeps one updater instance, so every provider built below gets the same
            // callback object.
            val onPositionCalculated = remember { TransformOriginUpdater(8, transformOriginState) }
            // A new position provider is built on each recomposition from the current offset and
            // density.
            Popup(
                popupPositionProvider = PopoverPositionProvider(offset, density, onPositionCalculated),
                onDismissRequest = onDismissRequest,
                properties = properties
            ) {
                showPopover(expandedStates, transformOriginState, modifier, content)
            }
        }
    }

    @Composable
    fun showPopover(
        expandedStates: MutableTransitionState<Boolean>,
        transformOriginState: MutableState<TransformOrigin>,
        modifier: Modifier,
        content: @Composable () -> Unit
    ) {
        // Driving the transition from the shared state lets showPopup see currentState and keep
        // the popup alive until the animations settle.
        val transition = updateTransition(expandedStates, "Popover")
        // On enter, scale grows from 0.8 to 1.0 over 120 ms with LinearOutSlowInEasing; on exit it
        // waits 74 ms, then drops to 0.8 in 1 ms, just as the 75 ms fade-out ends.
        val scale = transition.animateFloat(
            transitionSpec = {
                if (false isTransitioningTo true) {
                    tween(durationMillis = 120, easing = LinearOutSlowInEasing)
                } else {
                    tween(durationMillis = 1, delayMillis = 74)
                }
            }
        ) { if (it) 1.0f else 0.8f }
        // Alpha fades in within 30 ms, well before the 120 ms scale finishes, and fades out over
        // 75 ms.
        val alpha = transition.animateFloat(
            transitionSpec = {
                if (false isTransitioningTo true) tween(durationMillis = 30) else tween(durationMillis = 75)
            }
        ) { if (it) 1.0f else 0.0f }
        // Keyed on the State objects rather than their values, so the block is rebuilt only when
        // an instance changes; value changes are read inside the block.
        val layerBlock = remember(scale, alpha, transformOriginState) {
            GraphicsLayerBlock(transformOriginState, scale, alpha, 0)
        }
        // The layer wraps the whole Box, so content is scaled and faded as one unit around the
        // current transform origin.
        Box(modifier = modifier.graphicsLayer(layerBlock)) {
            content()
        }
    }
}
