// Settles R8-renamed names of androidx.compose.ui.layout: the first commit's calls stay as written.
package util.delegate

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** R8 name of androidx.compose.ui.layout.MeasureScope. */
typealias K_2 = MeasureScope

/** MeasureScope.layout(int, int, Map, Function1). */
@Suppress("UNCHECKED_CAST")
fun MeasureScope.A(width: Int, height: Int, alignmentLines: Map<out AlignmentLine, Int>, placementBlock: Function1<*, *>): MeasureResult =
    layout(width, height, alignmentLines as Map<AlignmentLine, Int>) { (placementBlock as Function1<Placeable.PlacementScope, Any?>).invoke(this) }

/** Density.roundToPx-0680j_4(float): the dp value comes as its raw float. */
fun Density.d0(dp: Float): Int = dp.dp.roundToPx()
