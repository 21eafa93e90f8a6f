@file:Suppress("UNCHECKED_CAST")
package app.groupstats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.RtdbGroupStatsPerson

/**
 * The student stats rows of the group stats (their restart lambdas are StatsLabelRecompose and
 * StudentDetailsRecompose), in their plainest form. Colours arrive as packed Color values.
 */
object StudentStatsComposables {

    /** [value] in [color], followed by [label]. */
    fun StatsLabel(value: Int, color: Long, label: String, composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1150846379)
        val block: @Composable () -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(value.toString(), color = Color(color.toULong()))
                Text(label, Modifier.padding(start = 4.dp))
            }
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        composer.endRestartGroup()?.updateScope(StatsLabelRecompose(value, color, label, changed, defaults))
    }

    /**
     * One student's row: rank and name when [displayLabels] is set, a bar of [barWidth] x
     * [barHeight] dp in [barColor] (with a marker line at [markerOffset] dp when [showMarker] is
     * set), then the minutes read. Tapping the row hands [person] to [onSelected].
     */
    fun StudentStatsBar(
        person: RtdbGroupStatsPerson,
        barWidth: Float,
        barHeight: Float,
        markerOffset: Float,
        showMarker: Boolean,
        barColor: Long,
        displayLabels: Boolean,
        rank: Int,
        onSelected: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val block: @Composable () -> Unit = {
            Row(Modifier.clickable { onSelected(person) }, verticalAlignment = Alignment.CenterVertically) {
                if (displayLabels) {
                    Text("$rank. ${person.displayName.ifEmpty { person.name }}", Modifier.padding(end = 8.dp))
                }
                Box(Modifier.width(barWidth.dp).height(barHeight.dp).background(Color(barColor.toULong()))) {
                    if (showMarker) {
                        Box(Modifier.offset(x = markerOffset.dp).width(2.dp).fillMaxHeight().background(Color.Black))
                    }
                }
                if (displayLabels) {
                    Text((person.secondsRead / 60).toString(), Modifier.padding(start = 8.dp))
                }
            }
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
