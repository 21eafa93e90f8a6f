/*
 * Wraps Material 3's determinate linear indicator so callers pass a plain progress value plus
 * colours, stroke cap and minimum width.
 */
package app.ui.components

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

/** A linear progress bar at [progress] (0 to 1), at least [size] wide. */
@Composable
fun LinearProgress(progress: Float, size: Dp, strokeCap: StrokeCap, trackColor: Color, color: Color) {
    // Progress is wrapped in a lambda for this overload; widthIn sets only a minimum, so the bar
    // may grow wider than size.
    LinearProgressIndicator(
        progress = { progress },
        modifier = Modifier.widthIn(min = size),
        color = color,
        trackColor = trackColor,
        strokeCap = strokeCap,
    )
}
