/*
 * Draws the bars of a statistics chart as a composable lambda: a bottom-anchored column whose
 * height is the given fraction of its parent holds either one paper bar or one bar per entry of
 * values. Each bar is drawn by StatBar, which is given a group kind and the same composer. The
 * whole body is skipped when Compose reports its inputs unchanged.
 */
package app.groupstats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.groups.GroupKind
import app.support.StatBar
import app.ui.sized

// Bar chart content: a single paper bar, or one bar per format in a column.
class BarChartLambda(
    val ratio: Float,
    val paperOnly: Boolean,
    val values: List<*>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composeChanged: Int) {
        // The body runs unless the flags masked with 0xB equal 2 and the composer can skip; in
        // that case the group is skipped instead.
        if (composeChanged and 0xB != 2 || !composer.skipping) {
            Box {
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxHeight(ratio).sized(20f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (paperOnly) {
                        // Only the second element is read, so values must hold at least two
                        // entries in this mode.
                        val value = values[1] as Number
                        StatBar(value.toFloat(), GroupKind.Paper, composer, 48)
                    } else {
                        val kinds = listOf(
                            GroupKind.Audio,
                            GroupKind.Paper,
                            GroupKind.ListenAndRead,
                            GroupKind.EBook
                        )
                        var index = 0
                        // Kinds are matched by position (0 Audio, 1 Paper, 2 ListenAndRead, 3
                        // EBook), so values may hold at most four entries.
                        for (item in values) {
                            val value = item as Number
                            StatBar(value.toFloat(), kinds[index], composer, 0)
                            index++
                        }
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
