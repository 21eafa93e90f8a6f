/*
 * Sets a layer's z rotation to a base tilt minus the animated state value.
 */
package app.bookshelf.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class RotationLayerBlock(
    private val isFlipped: Boolean,
    private val rotationState: State<*>)
    : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // With isFlipped true and a state value of 5, the rotation is -14.3 - 5 = -19.3 degrees.
        val baseRotation = if (isFlipped) -14.3f else -10f
        val target = baseRotation - (rotationState.value as Number).toFloat()
        layer.rotationZ = target
    }
}
