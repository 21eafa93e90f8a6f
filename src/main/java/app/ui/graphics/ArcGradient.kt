package app.ui.graphics

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * An arc from [startAngle] over [sweep] degrees, [radius] px wide as a stroke, shaded from [startColor]
 * to [endColor] along the arc (ArcGradientWrapper passes its change and default flags along).
 */
@Composable
fun ArcGradient(
    modifier: Modifier,
    startAngle: Float,
    sweep: Float,
    radius: Float,
    startColor: Color,
    endColor: Color,
    changed: Int,
    defaults: Int,
) {
    Canvas(modifier) {
        val inset = radius / 2
        drawArc(
            brush = Brush.sweepGradient(listOf(startColor, endColor), center),
            startAngle = startAngle,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(size.width - radius, size.height - radius),
            style = Stroke(width = radius),
        )
    }
}
