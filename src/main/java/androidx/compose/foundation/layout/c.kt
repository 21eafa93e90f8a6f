// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * R8 name of androidx.compose.foundation.layout.SizeKt. Sizes come as the raw dp floats of the
 * compiled calls (or as Dp where the code passes Dp); a trailing int is the $default mask.
 */
object c {
    private fun dp(value: Any): Dp = value as? Dp ?: (value as Number).toFloat().dp

    /** defaultMinSize-VpY3zN4$default (bit 0 minWidth, bit 1 minHeight). */
    fun b(modifier: Modifier?, minWidth: Any, minHeight: Any, mask: Int): Modifier =
        (modifier ?: Modifier).defaultMinSize(
            minWidth = if (mask and 1 != 0) Dp.Unspecified else dp(minWidth),
            minHeight = if (mask and 2 != 0) Dp.Unspecified else dp(minHeight)
        )

    /** fillMaxHeight(Modifier, float). */
    fun c(modifier: Modifier?, fraction: Number): Modifier = (modifier ?: Modifier).fillMaxHeight(fraction.toFloat())

    /** fillMaxSize(Modifier, float). */
    fun d(modifier: Modifier?, fraction: Number): Modifier = (modifier ?: Modifier).fillMaxSize(fraction.toFloat())

    /** fillMaxWidth(Modifier, float). */
    fun f(modifier: Modifier?, fraction: Number): Modifier = (modifier ?: Modifier).fillMaxWidth(fraction.toFloat())

    /** height-3ABfNKs. */
    fun h(modifier: Modifier?, height: Any): Modifier = (modifier ?: Modifier).height(dp(height))

    /** heightIn-VpY3zN4$default (bit 0 min, bit 1 max). */
    fun j(modifier: Modifier?, min: Any, max: Any, mask: Int): Modifier =
        (modifier ?: Modifier).heightIn(
            min = if (mask and 1 != 0) Dp.Unspecified else dp(min),
            max = if (mask and 2 != 0) Dp.Unspecified else dp(max)
        )

    /** requiredHeight-3ABfNKs. */
    fun k(modifier: Modifier?, height: Any): Modifier = (modifier ?: Modifier).requiredHeight(dp(height))

    /** requiredSize-3ABfNKs. */
    fun m(modifier: Modifier?, size: Any): Modifier = (modifier ?: Modifier).requiredSize(dp(size))

    /** requiredWidth-3ABfNKs. */
    fun p(modifier: Modifier?, width: Any): Modifier = (modifier ?: Modifier).requiredWidth(dp(width))

    /** size-3ABfNKs. */
    fun q(modifier: Modifier?, size: Any): Modifier = (modifier ?: Modifier).size(dp(size))

    /** size-VpY3zN4. */
    fun r(modifier: Modifier?, width: Any, height: Any): Modifier = (modifier ?: Modifier).size(dp(width), dp(height))

    /** width-3ABfNKs. */
    fun u(modifier: Modifier?, width: Any): Modifier = (modifier ?: Modifier).width(dp(width))

    /** widthIn-VpY3zN4. */
    fun v(modifier: Modifier?, min: Any, max: Any): Modifier = (modifier ?: Modifier).widthIn(dp(min), dp(max))

    /** widthIn-VpY3zN4$default (bit 0 min, bit 1 max). */
    fun w(modifier: Modifier?, min: Any, max: Any, mask: Int): Modifier =
        (modifier ?: Modifier).widthIn(
            min = if (mask and 1 != 0) Dp.Unspecified else dp(min),
            max = if (mask and 2 != 0) Dp.Unspecified else dp(max)
        )

    /** wrapContentHeight$default with the alignment R8 dropped (bit 0 align, bit 1 unbounded). */
    fun x(modifier: Modifier?, unbounded: Boolean, mask: Int): Modifier =
        (modifier ?: Modifier).wrapContentHeight(unbounded = if (mask and 2 != 0) false else unbounded)

    /** wrapContentSize$default (bit 0 align, bit 1 unbounded). */
    fun z(modifier: Modifier?, align: Alignment?, unbounded: Boolean, mask: Int): Modifier =
        (modifier ?: Modifier).wrapContentSize(
            align = if (mask and 1 != 0 || align == null) Alignment.Center else align,
            unbounded = if (mask and 2 != 0) false else unbounded
        )

    /** wrapContentWidth$default (bit 0 align, bit 1 unbounded). */
    fun A(modifier: Modifier?, align: Alignment.Horizontal?, unbounded: Boolean, mask: Int): Modifier =
        (modifier ?: Modifier).wrapContentWidth(
            align = if (mask and 1 != 0 || align == null) Alignment.CenterHorizontally else align,
            unbounded = if (mask and 2 != 0) false else unbounded
        )
}
