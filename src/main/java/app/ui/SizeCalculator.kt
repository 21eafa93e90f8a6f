/*
 * Returns a Dp sized from a BoxWithConstraintsScope, using one of two width rules picked by index.
 */
package app.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

/**
 * Computes a size from the scope's constraints; `caseIndex` selects the rule.
 */
class SizeCalculator(
    private val scaleState: BoxWithConstraintsScope,
    private val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val width = scaleState.maxWidth.value
                // Above 600 the fraction is 0.3, otherwise 0.2: a max width of 800 gives 240 dp,
                // while exactly 600 gives 120 dp.
                val fraction = if (scaleState.maxWidth.value.compareTo(600f) > 0) 0.3f else 0.2f
                Dp(width * fraction)
            }
            else -> {
                // Narrower minimum widths get larger values: 300 gives 25, 330 gives 20, 350 gives
                // 15, and 390 or more gives 10.
                val size = if (scaleState.minWidth.value.compareTo(320f) < 0) {
                    25
                } else if (scaleState.minWidth.value.compareTo(340f) < 0) {
                    20
                } else if (scaleState.minWidth.value.compareTo(390f) < 0) {
                    15
                } else {
                    10
                }
                Dp(size.toFloat())
            }
        }
    }
}
