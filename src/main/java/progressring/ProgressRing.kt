package progressring

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.theme.AppColors
import app.ui.components.ProgressRingCanvas

/**
 * A ring of [size] showing [progress] (0 to 1) as an arc over a full track, drawn by
 * [ProgressRingCanvas] with a stroke of [strokeWidth], in the colours of the cover progress bar.
 */
@Composable
fun ProgressRing(progress: Float, size: Dp, strokeWidth: Dp) {
    val stroke = with(LocalDensity.current) { Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round) }
    Canvas(Modifier.size(size), ProgressRingCanvas(progress, AppColors.progressTrack, AppColors.progressFill, stroke))
}
