/*
 * Serves as a draw callback that strokes a colored line along the bottom of the drawing area, or
 * draws nothing when the visible flag is false.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws a 4dp line along the bottom edge when visible.
private class BottomLineLambda(
    private val color: Color,
    private val visible: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // The width is converted with the draw scope's density, so 4dp becomes 8px at density
            // 2.
            val strokeWidth = 4.dp.toPx()
            if (visible) {
                val height = size.height
                // The line is centred half a stroke above the bottom so the whole stroke stays
                // inside the bounds. An 8px stroke on a 100px height runs at y = 96.
                val halfStroke = strokeWidth / 2
                drawLine(
                    color,
                    Offset(0f, height - halfStroke),
                    Offset(size.width, size.height - halfStroke),
                    strokeWidth,
                )
            }
        }
    }
}
