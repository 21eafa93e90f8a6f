package app.animation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp

/**
 * Shared sequences of hand-written compiled Compose: closing an inline Box/Row/Column, a Spacer,
 * a vertical gradient brush.
 */
object ComposeSpacers {
    /** Closes the groups of an inline layout, innermost first: true ends a node, false a group. */
    @JvmStatic
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (isNode in booleanArrayOf(first, second, third, fourth)) {
            if (isNode) composer.endNode() else composer.endReplaceableGroup()
        }
    }

    @JvmStatic
    fun end(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        endGroups(composer, first, second, third, fourth)

    @JvmStatic
    fun endBox(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        endGroups(composer, first, second, third, fourth)

    @JvmStatic
    fun endLayout(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        endGroups(composer, first, second, third, fourth)

    @JvmStatic
    fun endColumn(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        endGroups(composer, first, second, third, fourth)

    /** A Spacer with the given modifier. */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** Brush.verticalGradient; bit 3 of [defaults] leaves the tile mode at Clamp. */
    @JvmStatic
    fun gradient(colors: List<Color>, startY: Float, endY: Float, defaults: Int, tileMode: TileMode = TileMode.Clamp): Brush =
        Brush.verticalGradient(colors, startY, endY, if (defaults and 8 != 0) TileMode.Clamp else tileMode)

    /**
     * The app's spinner (`app.ui.components.LoadingIndicator`) [size] wide in [color] (packed), as
     * ChipContent draws it; the float, [changed] and [defaults] are the compiled call's unused stroke,
     * flags and default mask, and a null [modifier] is the default one.
     */
    @JvmStatic
    fun LoadingIndicator(size: Dp, stroke: Float, changed: Int, defaults: Int, color: Long, composer: Composer, modifier: Modifier?) {
        val content: @Composable () -> Unit = {
            app.ui.components.LoadingIndicator(size, Color(color.toULong()), modifier ?: Modifier)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** The icon tint that keeps a painter's own colours (Color.Unspecified, packed): Icon then applies no colour filter. */
    @JvmField
    val IDENTITY: Long = Color.Unspecified.value.toLong()
}
