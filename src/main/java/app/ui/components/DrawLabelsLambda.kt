/*
 * Serves as the draw callback for a segmented selector. It paints every label centred in a
 * barWidth-wide slot, then fills an indicator at the draggable state's current offset. The label
 * of the nearest slot is then redrawn in white, clipped to a strip starting at that offset, so a
 * label partly under the indicator shows both colors during a drag.
 */
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
internal class DrawLabelsLambda(
    private val barWidth: Float,
    private val state: AnchoredDraggableState<Any?>,
    private val labels: List<Pair<Any?, String>>,
    private val textColor: Color,
    private val padding: Float,
    private val textSize: Float,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // The callback returns before dividing by barWidth, because a zero or non-finite width
            // gives no usable slot index.
            if (!barWidth.isFinite() || barWidth.isNaN() || barWidth == 0f) return
            val currentValue = state.offset
            // The offset is NaN until the state has anchors, so nothing is drawn before the first
            // updateAnchors.
            if (currentValue.isNaN()) return

            // The offset is rounded to the nearest slot. With barWidth 100, an offset of 149 gives
            // index 1 and 151 gives index 2. coerceIn keeps the result within the label list.
            val activeIndex = (currentValue / barWidth).roundToInt()
                .coerceIn(0, labels.lastIndex)

            val textPaint = android.graphics.Paint().apply {
                color = textColor.toArgb()
                textSize = this@DrawLabelsLambda.textSize
                isAntiAlias = true
                textAlign = android.graphics.Paint.Align.CENTER
            }
            // The paint is copied from the base paint so only the color differs between normal and
            // active text.
            val activePaint = android.graphics.Paint(textPaint).apply {
                color = Color.White.toArgb()
            }

            val fm = textPaint.fontMetrics
            // Ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs vertically. With ascent -13 and descent 3 on a 44px height, the baseline is
            // 22 + 5 = 27.
            val baseline = size.height / 2f - (fm.ascent + fm.descent) / 2f

            labels.forEachIndexed { i, (_, label) ->
                val labelCenterX = i * barWidth + barWidth / 2f
                drawContext.canvas.nativeCanvas.drawText(label, labelCenterX, baseline, textPaint)
            }

            // Indicator under the current offset; the active label is redrawn clipped to it.
            drawRoundRect(
                textColor,
                topLeft = Offset(currentValue, 0f),
                size = Size(barWidth - padding, size.height),
                cornerRadius = CornerRadius.Zero,
            )
            // The clip follows the live offset, not the active slot, so mid-drag only the part of
            // the active label under the strip turns white.
            clipRect(currentValue, 0f, currentValue + barWidth, size.height) {
                val activeLabelX = activeIndex * barWidth + barWidth / 2f
                drawContext.canvas.nativeCanvas.drawText(
                    labels[activeIndex].second,
                    activeLabelX, baseline, activePaint
                )
            }
        }
    }
}
