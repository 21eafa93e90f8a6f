/*
 * Drives a one-second 0-to-1 value in a coroutine effect; each frame redraws the ring scaled by
 * it.
 */
package celebration

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** The countdown's end: a ring in [color] grows to full size, then [onFinished] runs. */
@Composable
fun FinishAnimation(onFinished: () -> Unit, color: Color) {
    val progress = remember { Animatable(0f) }
    // The Unit key starts the effect once; leaving composition first cancels animateTo, so
    // onFinished is skipped.
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(durationMillis = 1000))
        onFinished()
    }
    Canvas(modifier = Modifier.size(120.dp)) {
        // At progress 0.5 the radius is 30 dp; at 1, 60 dp.
        drawCircle(color, radius = size.minDimension / 2 * progress.value, style = Stroke(width = 8.dp.toPx()))
    }
}
