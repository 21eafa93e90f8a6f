package dialogs

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * The dialog content's layout: every child measured with the incoming constraints and placed at
 * the top-left; the size is the largest child's (the minimum constraints without children).
 */
object DialogMeasurePolicy {
    @JvmField
    val instance: MeasurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
            val placeables = measurables.map { it.measure(constraints) }
            val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
            return layout(width, height) {
                placeables.forEach { it.placeRelative(0, 0) }
            }
        }
    }
}
