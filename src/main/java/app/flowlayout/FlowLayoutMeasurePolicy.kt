/*
 * Wraps children into rows. Each child is measured against the maximum width and appended to the
 * current row, and the row is closed once the next child would overflow it. The resulting size,
 * the per-row heights and the top offsets go to FlowRunPlacement, which does the actual
 * positioning.
 */
package app.flowlayout

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class FlowLayoutMeasurePolicy(
    private val spacing: Dp,
    private val sizeMode: AppComponent,
    private val runSpacing: Dp,
    private val horizontalArrangement: FlowArrangement,
    private val verticalArrangement: FlowArrangement,
    private val crossAxisAlignment: AppFeature,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val runs = ArrayList<List<Placeable>>()
        val runMainPositions = ArrayList<Int>()
        val crossAxisPositions = ArrayList<Int>()
        var crossAxisPos = 0
        var mainAxisMax = 0
        var runMain = 0
        var runCross = 0

        // Closes a row: records its tallest child height and its top offset, adds runSpacing
        // before every row but the first, and resets the running row totals.
        fun addRun(run: ArrayList<Placeable>) {
            if (runs.isNotEmpty()) crossAxisPos += runSpacing.roundToPx()
            runs.add(run.toList())
            runMainPositions.add(runCross)
            crossAxisPositions.add(crossAxisPos)
            crossAxisPos += runCross
            mainAxisMax = maxOf(mainAxisMax, runMain)
            run.clear()
            runMain = 0
            runCross = 0
        }

        val maxMain = constraints.maxWidth
        val maxCross = constraints.maxHeight
        val currentRun = ArrayList<Placeable>()

        measurables.forEach { measurable ->
            val child = measurable.measure(Constraints(maxWidth = maxMain))
            // A non-empty row wraps when its width plus spacing would exceed the limit. With
            // maxMain 100, spacing 10 and widths 40, 40, 40, the third child starts a second row,
            // since 90 + 40 + 10 = 140.
            if (currentRun.isNotEmpty() && runMain + child.width + spacing.roundToPx() > maxMain) {
                addRun(currentRun)
            }
            if (currentRun.isNotEmpty()) runMain += spacing.roundToPx()
            currentRun.add(child)
            runMain += child.width
            runCross = maxOf(runCross, child.height)
        }

        if (currentRun.isNotEmpty()) addRun(currentRun)

        // Expand fills a bounded maximum width; otherwise the widest row is used, never below
        // minWidth.
        val mainWidth = if (maxMain != Constraints.Infinity && sizeMode == AppComponent.Expand) {
            maxMain
        } else {
            maxOf(mainAxisMax, constraints.minWidth)
        }
        val mainHeight = maxOf(crossAxisPos, constraints.minHeight)

        return layout(mainWidth, mainHeight) {
            FlowRunPlacement(
                runs, this@measure, spacing, horizontalArrangement,
                verticalArrangement, mainWidth, crossAxisAlignment,
                runMainPositions, crossAxisPositions,
            ).place(this)
        }
    }
}
