/*
 * Reads the scale, alpha and transform-origin states inside the layer block. Changes to them
 * therefore update the layer's properties at draw time and do not require the caller to recompose.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * `Modifier.graphicsLayer` block: applies the animated scale and alpha and the current transform origin.
 */
class GraphicsLayerBlock(
    val transformOrigin: MutableState<TransformOrigin>,
    val scaleState: State<Float>,
    val alphaState: State<Float>,
    val mode: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val s = scaleState.value
        // One scale value drives both axes, so 0.8 shrinks width and height alike to 80 percent
        // around the transform origin.
        scope.scaleX = s
        scope.scaleY = s
        scope.alpha = alphaState.value
        scope.transformOrigin = transformOrigin.value
    }
}
