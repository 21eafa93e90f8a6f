// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package T0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode

/** R8 name of the merged androidx.compose.ui.graphics file facades (RectangleShapeKt, ColorKt, ...). */
object L_2 {
    /** TransformOriginKt.TransformOrigin(float, float), as the packed long. */
    fun h(pivotFractionX: Float, pivotFractionY: Float): Long = TransformOrigin(pivotFractionX, pivotFractionY).a

    /** ColorKt.toArgb-8_81llA(long). */
    @JvmStatic fun x(color: Color): Int = color.toArgb()
    @JvmStatic fun x(color: Long): Int = Color(color.toULong()).toArgb()

    /** AndroidBlendMode_androidKt.toPorterDuffMode-s9anfk8(int): the blend mode R8-unboxed to its int value. */
    fun z(blendMode: Int): android.graphics.PorterDuff.Mode = blendModeOf(blendMode).toPorterDuffMode()

    private fun blendModeOf(value: Int): BlendMode = when (value) {
        0 -> BlendMode.Clear; 1 -> BlendMode.Src; 2 -> BlendMode.Dst; 3 -> BlendMode.SrcOver; 4 -> BlendMode.DstOver
        5 -> BlendMode.SrcIn; 6 -> BlendMode.DstIn; 7 -> BlendMode.SrcOut; 8 -> BlendMode.DstOut; 9 -> BlendMode.SrcAtop
        10 -> BlendMode.DstAtop; 11 -> BlendMode.Xor; 12 -> BlendMode.Plus; 13 -> BlendMode.Modulate; 14 -> BlendMode.Screen
        15 -> BlendMode.Overlay; 16 -> BlendMode.Darken; 17 -> BlendMode.Lighten; 18 -> BlendMode.ColorDodge
        19 -> BlendMode.ColorBurn; 20 -> BlendMode.Hardlight; 21 -> BlendMode.Softlight; 22 -> BlendMode.Difference
        23 -> BlendMode.Exclusion; 24 -> BlendMode.Multiply; 25 -> BlendMode.Hue; 26 -> BlendMode.Saturation
        27 -> BlendMode.Color; else -> BlendMode.Luminosity
    }
}
