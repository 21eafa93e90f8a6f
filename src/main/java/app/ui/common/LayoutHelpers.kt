package app.ui.common

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer

/** Layout sums of hand-written compiled Compose. */
object LayoutHelpers {
    /**
     * How many columns at least [minWidth] dp wide, [spacing] dp apart, fit the box's maximum width;
     * at least one (the bookshelf grid's column count).
     */
    @JvmStatic
    fun columnCount(scope: BoxWithConstraintsScope, minWidth: Float, spacing: Float, composer: Composer, changed: Int): Int {
        val cell = minWidth + spacing
        if (cell <= 0f) return 1
        return maxOf(1, ((scope.maxWidth.value + spacing) / cell).toInt())
    }
}
