// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * R8 name of androidx.compose.foundation.layout.PaddingKt merged with OffsetKt and IntrinsicKt.
 * Sizes come as the raw dp floats of the compiled calls (or as Dp where the code passes Dp); a trailing
 * int is the $default mask.
 */
object a_2 {
    private fun dp(value: Any): Dp = value as? Dp ?: (value as Number).toFloat().dp

    /** PaddingValues-a9UjIt4$default with the always-default top removed (bit 0 start, 2 end, 3 bottom). */
    fun b(start: Any, end: Any, bottom: Any, mask: Int): PaddingValues =
        PaddingValues(
            start = if (mask and 1 != 0) 0.dp else dp(start),
            top = 0.dp,
            end = if (mask and 4 != 0) 0.dp else dp(end),
            bottom = if (mask and 8 != 0) 0.dp else dp(bottom)
        )

    /** absolutePadding-qDBjuR0 with the always-0 bottom removed. */
    fun c(modifier: Modifier?, left: Any, top: Any, right: Any): Modifier =
        (modifier ?: Modifier).absolutePadding(left = dp(left), top = dp(top), right = dp(right))

    /** calculateEndPadding(PaddingValues, LayoutDirection), as the raw dp value. */
    fun e(paddingValues: PaddingValues, layoutDirection: LayoutDirection): Float =
        paddingValues.calculateEndPadding(layoutDirection).value

    /** calculateStartPadding(PaddingValues, LayoutDirection), as the raw dp value. */
    fun f(paddingValues: PaddingValues, layoutDirection: LayoutDirection): Float =
        paddingValues.calculateStartPadding(layoutDirection).value

    /** OffsetKt.offset(Modifier, Function1<Density, IntOffset>). */
    @Suppress("UNCHECKED_CAST")
    fun h(modifier: Modifier?, offset: Function1<*, *>): Modifier =
        (modifier ?: Modifier).offset { (offset as Function1<Density, IntOffset>).invoke(this) }

    /** offset-VpY3zN4$default (bit 0 x, bit 1 y). */
    fun j(modifier: Modifier?, x: Any, y: Any, mask: Int): Modifier =
        (modifier ?: Modifier).offset(x = if (mask and 1 != 0) 0.dp else dp(x), y = if (mask and 2 != 0) 0.dp else dp(y))

    /** padding-3ABfNKs. */
    fun l(modifier: Modifier?, all: Any): Modifier = (modifier ?: Modifier).padding(dp(all))

    /** padding-VpY3zN4. */
    fun m(modifier: Modifier?, horizontal: Any, vertical: Any): Modifier =
        (modifier ?: Modifier).padding(horizontal = dp(horizontal), vertical = dp(vertical))

    /** padding-VpY3zN4$default (bit 0 horizontal, bit 1 vertical). */
    fun n(modifier: Modifier?, horizontal: Any, vertical: Any, mask: Int): Modifier =
        (modifier ?: Modifier).padding(
            horizontal = if (mask and 1 != 0) 0.dp else dp(horizontal),
            vertical = if (mask and 2 != 0) 0.dp else dp(vertical)
        )

    /** padding-qDBjuR0. */
    fun o(modifier: Modifier?, start: Any, top: Any, end: Any, bottom: Any): Modifier =
        (modifier ?: Modifier).padding(start = dp(start), top = dp(top), end = dp(end), bottom = dp(bottom))

    /** padding-qDBjuR0$default (bit 0 start, 1 top, 2 end, 3 bottom). */
    fun p(modifier: Modifier?, start: Any, top: Any, end: Any, bottom: Any, mask: Int): Modifier =
        (modifier ?: Modifier).padding(
            start = if (mask and 1 != 0) 0.dp else dp(start),
            top = if (mask and 2 != 0) 0.dp else dp(top),
            end = if (mask and 4 != 0) 0.dp else dp(end),
            bottom = if (mask and 8 != 0) 0.dp else dp(bottom)
        )

    /** IntrinsicKt.width(Modifier, IntrinsicSize), the enum R8-unboxed to ordinal + 1 (1 Min, 2 Max). */
    fun s(modifier: Modifier?, intrinsicSize: Number): Modifier =
        (modifier ?: Modifier).width(if (intrinsicSize.toInt() == 1) IntrinsicSize.Min else IntrinsicSize.Max)
}
