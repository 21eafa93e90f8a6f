/*
 * Positions the rows measured by FlowLayoutMeasurePolicy. Each row is laid out horizontally with
 * an arrangement, and each child is shifted vertically inside its row according to the alignment.
 */
package app.flowlayout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

internal class FlowRunPlacement(
    private val runs: List<List<Placeable>>,
    private val measureScope: MeasureScope,
    private val spacing: Dp,
    private val primaryArrangement: FlowArrangement,
    private val secondaryArrangement: FlowArrangement,
    private val crossAxisSize: Int,
    private val mainAxisAlignment: AppFeature,
    private val mainAxisSizes: List<Int>,
    private val crossAxisPositions: List<Int>,
) {
    fun place(scope: Placeable.PlacementScope) {
        with(scope) {
            // Spacing is folded into each child's size except the last one. The last row uses
            // secondaryArrangement and all other rows use primaryArrangement, both spread across
            // crossAxisSize.
            runs.forEachIndexed { i, run ->
                val sizes = IntArray(run.size) { j ->
                    run[j].width + if (j < run.size - 1) with(measureScope) { spacing.roundToPx() } else 0
                }
                val mainPositions = IntArray(sizes.size)
                (if (i < runs.size - 1) primaryArrangement else secondaryArrangement)
                    .arrangement
                    .arrange(measureScope, crossAxisSize, sizes, mainPositions)
                // mainAxisSizes holds row heights, so End aligns a child to the bottom of its row;
                // Center with a 30 px row and a 20 px child gives an offset of 5.
                run.forEachIndexed { j, placeable ->
                    val mainExtra = when (mainAxisAlignment) {
                        AppFeature.Start -> 0
                        AppFeature.End -> mainAxisSizes[i] - placeable.height
                        AppFeature.Center -> ((mainAxisSizes[i] - placeable.height) / 2f).roundToInt()
                    }
                    placeable.place(mainPositions[j], crossAxisPositions[i] + mainExtra)
                }
            }
        }
    }
}
