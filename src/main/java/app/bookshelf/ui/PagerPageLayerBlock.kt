package app.bookshelf.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import T0.a
import T0.h
import T0.i
import T0.m
import T0.q
import T0.i0
import androidx.compose.ui.graphics.TransformOrigin

class PagerPageLayerBlock(
  private val origins: List<*>,
  private val index: Int,
  private val translationY: Float,
  private val scale: State<*>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // index is an index into origins and must be in range; the element must be a TransformOrigin.
        val origin = origins[index] as TransformOrigin
        layer.m(origin.a)

        // translationY is scaled by the layer's density, so it is treated as a density-independent value.
        val translationPx = translationY * layer.i0.density
        layer.q(translationPx)

        // The same scale value feeds both this setter and the next one.
        val scaleX = (scale.value as Number).toFloat()
        layer.h(scaleX)

        val scaleY = (scale.value as Number).toFloat()
        layer.i(scaleY)
    }

}
