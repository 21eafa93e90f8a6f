// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** R8 name of androidx.compose.ui.graphics.GraphicsLayerModifierKt. */
@Suppress("UNCHECKED_CAST")
object a_2 {
    /** graphicsLayer(Modifier, Function1<GraphicsLayerScope, Unit>). */
    fun a(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.graphicsLayer { (block as Function1<GraphicsLayerScope, Any?>).invoke(this) }

    /**
     * graphicsLayer-Ap8cVGQ$default with the always-default parameters trimmed by R8: what is left is
     * scaleX (bit 0), scaleY (bit 1), alpha (bit 2), rotationZ (bit 8), shape (bit 11) and clip (bit 12)
     * of the 17-bit mask.
     */
    fun b(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, rotationZ: Float, shape: Shape?, clip: Boolean, mask: Int): Modifier =
        modifier.graphicsLayer(
            scaleX = if (mask and 1 != 0) 1f else scaleX,
            scaleY = if (mask and 2 != 0) 1f else scaleY,
            alpha = if (mask and 4 != 0) 1f else alpha,
            rotationZ = if (mask and 256 != 0) 0f else rotationZ,
            shape = if (mask and 2048 != 0 || shape == null) RectangleShape else shape,
            clip = if (mask and 4096 != 0) false else clip
        )
}
