package app.bookshelf.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import T0.a
import T0.h
import T0.i
import T0.m
import T0.q
import T0.i0

class PagerPageLayerBlock(
  private val pages: List<*>,
  private val pagerState: Int,
  private val i: Float,
  private val alpha: State<*>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // pagerState is an index into pages and must be in range; the element must be a T0.V_2.
        val pagerWidth = pages[pagerState] as T0.V_2
        layer.m(pagerWidth.a)

        // i is scaled by the layer's density, so it is treated as a density-independent value.
        val densityScale = i * layer.i0.density
        layer.q(densityScale)

        // The same alpha value feeds both this setter and the next one.
        val animatedScale = (alpha.value as Number).toFloat()
        layer.h(animatedScale)

        val alphaValue = (alpha.value as Number).toFloat()
        layer.i(alphaValue)
    }

}
