/*
 * Draw callback that paints one of two scenes chosen by mode, taking sizes from the enclosing
 * BoxWithConstraints and reading isActive at draw time. Mode 0 fills the canvas, then paints a
 * rounded rectangle whose color and blend mode follow isActive. Any other mode draws sixty ticks
 * around the center and treats isActive as the count of reached ticks.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import T0.b

/**
 * isActive must hold a Boolean for mode 0 and a Number for any other mode. Otherwise the casts
 * below throw ClassCastException during drawing.
 */
class ClockFaceCanvas(
    private val size: BoxWithConstraintsScope,
    private val isActive: MutableState<*>,
    private val mode: Int,
) : (DrawScope) -> Unit {

    override fun invoke(d: DrawScope) {
        with(d) {
            when (mode) {
                0 -> {
                    drawRect(
                        color = Color.b(0.9f, Color.White),
                    )
                    val clockSize = 20.dp.toPx()
                    // When true, the highlight is drawn with Modulate. When false, a transparent
                    // color with Clear erases that rectangle from the fill above. The rectangle is
                    // inset 48 dp on each side and starts a third of the way down, so a 400 dp
                    // wide box gives a width of 304 dp.
                    drawRoundRect(
                        color = if (isActive.value as Boolean) AppColors.highlight else Color.Transparent,
                        topLeft = Offset(
                            48.dp.toPx(),
                            this@ClockFaceCanvas.size.maxHeight.toPx() * 0.33f,
                        ),
                        size = Size(
                            this@ClockFaceCanvas.size.maxWidth.toPx() - 96.dp.toPx(),
                            190.dp.toPx(),
                        ),
                        cornerRadius = CornerRadius(clockSize, clockSize),
                        blendMode = if (isActive.value as Boolean) BlendMode.Modulate else BlendMode.Clear,
                    )
                }
                else -> {
                    drawCircle(
                        color = Color.Transparent,
                        style = Stroke(),
                    )
                    // Tick lengths come from the box width, while their positions use the draw
                    // area's height. A 300 px wide box gives 22.8 px long and 11.4 px short ticks.
                    val tickLong = this@ClockFaceCanvas.size.maxWidth.toPx() * 0.076f
                    val tickShort = this@ClockFaceCanvas.size.maxWidth.toPx() * 0.038f
                    for (tick in 0 until 60) {
                        // each tick is drawn at the bottom edge and rotated around the center
                        rotate(tick * 6f + 180) {
                            // Ticks at or past the count use the inactive color and the shorter
                            // inner segment. A value of 15 marks ticks 0 to 14 as active.
                            if (tick >= (isActive.value as Number).toInt()) {
                                drawLine(
                                    color = AppColors.tickInactive,
                                    start = center.copy(
                                        y = size.height - tickShort,
                                    ),
                                    end = center.copy(
                                        y = size.height - tickLong,
                                    ),
                                    strokeWidth = 3.dp.toPx(),
                                )
                            } else {
                                // Active ticks run from tickLong above the edge right out to the
                                // edge, so they look longer than inactive ones.
                                drawLine(
                                    color = AppColors.tickActive,
                                    start = center.copy(
                                        y = size.height - tickLong,
                                    ),
                                    end = center.copy(
                                        y = size.height,
                                    ),
                                    strokeWidth = 3.dp.toPx(),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
