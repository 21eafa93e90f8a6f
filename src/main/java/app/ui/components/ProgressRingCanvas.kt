/*
 * Draws a circular progress ring. A full track circle comes first, then a colored arc on top of
 * it, starting at the top and going clockwise for sweepFraction of a turn.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ProgressRingCanvas(
    private val sweepFraction: Float,
    private val trackColor: Color,
    private val progressColor: Color,
    private val stroke: Stroke,
) : (DrawScope) -> Unit {

    override fun invoke(d: DrawScope) {
        val sweep = sweepFraction * 360f
        // Insetting by half the stroke width keeps the stroke inside the canvas. For example, a
        // width of 200 px and a 12 px stroke give a 188 px square at (6, 6).
        val inset = stroke.width / 2f
        val arcSize = d.size.width - inset * 2f
        d.drawArc(
            color = trackColor,
            startAngle = 270f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(arcSize, arcSize),
            style = Stroke(
                width = stroke.width,
            ),
        )
        // Drawn second so it covers the track. A fraction of 0.25 sweeps 90 degrees.
        d.drawArc(
            color = progressColor,
            startAngle = 270f,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(arcSize, arcSize),
            style = stroke,
        )
    }
}
