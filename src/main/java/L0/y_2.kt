// Settles R8-renamed names of androidx.compose.ui.graphics.drawscope (DrawScope's static $default
// forms) and of the app's debug logger, which R8 merged into the same class: the first commit's
// calls stay as written.
package L0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.DebugLog

/**
 * Each draw function is the library's `$default` form with R8's dropped parameters left out: bit i of
 * [mask] set means the i-th parameter of the real function takes its default. Colours come as Color or
 * packed Long, offsets/sizes/corner radii as their value class or packed Long.
 */
object y_2 {
    private fun color(v: Any): Color = if (v is Color) v else Color((v as Long).toULong())

    private fun hi(v: Long) = Float.fromBits((v ushr 32).toInt())
    private fun lo(v: Long) = Float.fromBits((v and 0xFFFFFFFFL).toInt())

    private fun offset(v: Any): Offset = if (v is Offset) v else Offset(hi(v as Long), lo(v))
    private fun size(v: Any): Size = if (v is Size) v else Size(hi(v as Long), lo(v))
    private fun corner(v: Any): CornerRadius = if (v is CornerRadius) v else CornerRadius(hi(v as Long), lo(v))

    private fun set(mask: Int, bit: Int) = mask and (1 shl bit) != 0

    /** DrawScope.drawCircle-VaOC9Bg$default(color, radius, center, alpha, style, colorFilter, blendMode). */
    @JvmStatic
    fun h(scope: DrawScope, color: Any, radius: Float, center: Any, style: DrawStyle?, mask: Int) {
        scope.drawCircle(
            color = color(color),
            radius = if (set(mask, 1)) scope.size.minDimension / 2f else radius,
            center = if (set(mask, 2)) scope.center else offset(center),
            style = if (set(mask, 4)) Fill else style!!,
        )
    }

    /** DrawScope.drawImage-gbVJVH8$default(image, topLeft, alpha, style, colorFilter, blendMode). */
    @JvmStatic
    fun j(scope: DrawScope, image: ImageBitmap, unused: Any?, mask: Int) {
        // The code only calls it with every parameter but the image left to its default (mask 62).
        scope.drawImage(image)
    }

    /** DrawScope.drawLine-NGM6Ib0$default(color, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode). */
    @JvmStatic
    fun l(scope: DrawScope, color: Any, start: Any, end: Any, strokeWidth: Float, cap: Int, mask: Int) {
        scope.drawLine(
            color = color(color),
            start = offset(start),
            end = offset(end),
            strokeWidth = if (set(mask, 3)) androidx.compose.ui.graphics.drawscope.Stroke.HairlineWidth else strokeWidth,
            cap = if (set(mask, 4)) androidx.compose.ui.graphics.drawscope.Stroke.DefaultCap else when (cap) { 0 -> StrokeCap.Butt; 1 -> StrokeCap.Round; else -> StrokeCap.Square },
        )
    }

    /** DrawScope.drawPath-GBMwjPU$default(path, brush, alpha, style, colorFilter, blendMode). */
    @JvmStatic
    fun m(scope: DrawScope, path: Path?, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) {
        // Outline.Rounded hands its path over as nullable; the compiled call passes it on unchecked.
        scope.drawPath(
            path = path!!,
            brush = brush,
            alpha = if (set(mask, 2)) 1.0f else alpha,
            style = if (set(mask, 3)) Fill else style!!,
        )
    }

    /** DrawScope.drawPath-LG529CI$default(path, color, alpha, style, colorFilter, blendMode). */
    @JvmStatic
    fun n(scope: DrawScope, path: Path, color: Any, style: DrawStyle?, mask: Int) {
        scope.drawPath(path = path, color = color(color), style = if (set(mask, 3)) Fill else style!!)
    }

    /** DrawScope.drawRect-n-J9OG0$default(color, topLeft, size, alpha, style, colorFilter, blendMode). */
    @JvmStatic
    fun p(scope: DrawScope, color: Any, topLeft: Any, size: Any, alpha: Float, blendMode: Int, mask: Int) {
        val origin = if (set(mask, 1)) Offset.Zero else offset(topLeft)
        scope.drawRect(
            color = color(color),
            topLeft = origin,
            size = if (set(mask, 2)) Size(scope.size.width - origin.x, scope.size.height - origin.y) else size(size),
            alpha = if (set(mask, 3)) 1.0f else alpha,
            blendMode = if (set(mask, 6)) DrawScope.DefaultBlendMode else blendMode(blendMode),
        )
    }

    /** DrawScope.drawRoundRect-u-Aw5IA$default(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode). */
    @JvmStatic
    fun r(scope: DrawScope, color: Any, topLeft: Any, size: Any, cornerRadius: Any, style: DrawStyle?, blendMode: Int, mask: Int) {
        val origin = if (set(mask, 1)) Offset.Zero else offset(topLeft)
        scope.drawRoundRect(
            color = color(color),
            topLeft = origin,
            size = if (set(mask, 2)) Size(scope.size.width - origin.x, scope.size.height - origin.y) else size(size),
            cornerRadius = if (set(mask, 3)) CornerRadius.Zero else corner(cornerRadius),
            style = if (set(mask, 4)) Fill else style!!,
            blendMode = if (set(mask, 7)) DrawScope.DefaultBlendMode else blendMode(blendMode),
        )
    }

    /** The app's debug logger merged here by R8: see [DebugLog.log]. */
    @JvmStatic
    fun D(tag: String, separator: String, message: String, crashlytics: FirebaseCrashlytics) =
        DebugLog.log(tag, separator, message, crashlytics)

    /** BlendMode is a value class over its int: its hash is that int. */
    private fun blendMode(value: Int): BlendMode = BLEND_MODES.first { it.hashCode() == value }

    private val BLEND_MODES = listOf(
        BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
        BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
        BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten,
        BlendMode.ColorDodge, BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
        BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color, BlendMode.Luminosity,
    )
}
