package app.checkout.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import app.ui.compose.drawClockHand

/** Draws the 60 clock ticks with none highlighted. */
class RadialTickDrawer(
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val strokeWidth: Dp,
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // Same tick loop as the highlighted variant; a total of 0 seconds makes no tick stand out.
        for (index in 1..60) {
            // The Dp width is converted to pixels using the draw scope's density.
            val length = with(drawScope) { strokeWidth.toPx() }
            drawClockHand(
                drawScope,
                primaryColor,
                secondaryColor,
                length,
                index,
                0L,
            )
        }
    }
}
