/*
 * Computes one of two values depending on kind, and the same constructor fields mean different
 * things in each branch. Kind 0 returns a Dp offset derived from a content-end anchor. Any other
 * kind may write a mapped value into a float state and returns Unit.
 */
package app.ui.components

import android.content.res.Configuration
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import C1.J
import S0.d

public class ScrollOffsetProvider(private val first: Any?, private val config: Any?, private val bottomPadding: Float, private val densityRef: Any?, private val sheetState: Any?, private val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // offset that keeps the content end above the bottom of the screen
                val anchor = (first as List<*>).firstOrNull { (it as Pair<*, *>).first == LayoutAnchor.ContentEnd } as Pair<*, *>?
                var offset: Float
                if (anchor != null) {
                    val available = (config as Configuration).screenHeightDp - bottomPadding
                    val bottom = (anchor.second as Rect).d
                    // The anchor rect's d value, converted by density J, minus the screen height
                    // less bottomPadding, floored at zero. Example: screenHeightDp 800 and
                    // bottomPadding 100 leave 700, so a converted 750 gives 50 and 650 gives 0.
                    offset = ((densityRef as Density).J(bottom) - available).coerceAtLeast(0f)
                    val limit = (sheetState as State<*>).value as Dp?
                    if (limit != null) {
                        offset = Z8.b_2.t(offset, limit.a)
                    }
                } else {
                    // Without a ContentEnd anchor the offset is zero.
                    offset = 0f
                }
                return Dp(offset)
            }
            else -> {
                // applies the mapped value once it moved by more than a thousandth of the range
                val range = first as ClosedFloatingPointRange<Float>
                val start = range.start
                // Example: a range of 0 to 100 gives a tolerance of 0.1, so smaller changes are
                // ignored.
                val tolerance = (range.endInclusive - start) / 1000
                val newValue = ((config as FloatValueMapper).invoke(bottomPadding) as Number).toFloat()
                val state = densityRef as MutableFloatState
                if (Math.abs(newValue - state.value) > tolerance) {
                    val current = state.value
                    val bounds = sheetState as ClosedFloatingPointRange<Float>
                    // The write happens only while the current state value lies inside the bounds
                    // range. A value outside it is left unchanged.
                    if (current >= bounds.start && current <= bounds.endInclusive) {
                        state.value = newValue
                    }
                }
                return Unit
            }
        }
    }
}
