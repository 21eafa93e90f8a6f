/*
 * Draws a 60-tick clock ring onto a DrawScope. For each index from 1 to 60 it converts the stroke
 * width to pixels using the scope's density, then passes the colors, that length, the index and
 * totalSeconds to drawClockHand, which decides how each tick looks.
 */
package app.checkout.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import app.ui.compose.drawClockHand

/** Draws the 60 clock ticks, the ones up to the remainder of totalSeconds highlighted. */
class TickRingDrawer(
    private val strokeWidth: Dp,
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val totalSeconds: Long,
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        for (index in 1..60) {
            // toPx uses the DrawScope's density, so 2.dp at density 3 gives 6f. The result is the
            // same on each pass through the loop.
            val length = with(drawScope) { strokeWidth.toPx() }
            drawClockHand(
                drawScope,
                primaryColor,
                secondaryColor,
                length,
                index,
                totalSeconds,
            )
        }
    }
}
