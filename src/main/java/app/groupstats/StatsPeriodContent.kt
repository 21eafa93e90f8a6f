/*
 * Lays out one stats period card in a single column: a label on top, a rounded surface holding the
 * bar figure, then the period, a bar and a rank. rank, total, maxValue, barHeight and formatter
 * feed only the surface's StatsBarContent, while statState drives the three rows below it.
 * highlighted reaches only Label and Period.
 */
package app.groupstats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.stats.Bar
import app.stats.Label
import app.stats.Period
import app.stats.Rank
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.StatsPeriod
import java.text.DecimalFormat

@Composable
fun StatsPeriodContent(
    highlighted: Boolean,
    color: Color,
    label: String,
    period: StatsPeriod?,
    surfaceColor: Color,
    formatter: DecimalFormat,
    rank: Int,
    total: Int,
    maxValue: Int,
    barHeight: Float,
    statState: State<Stat>
) {
    Column {
        Label(
            highlighted,
            color,
            label
        )
        Row (
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 0.2/0.6/0.2 weights split the row's width, so the surface takes 60% and stays
            // centred; in a 300 dp row it gets 180 dp with 60 dp on each side.
            Spacer(modifier = Modifier.weight(0.2f))
            Surface(
                modifier = Modifier.weight(0.6f).wrapContentHeight().wrapContentWidth(),
                shape = MaterialTheme.shapes.large,
                color = surfaceColor,
                content = StatsBarContent(color, formatter, rank, total, maxValue, barHeight)
            )
            Spacer(modifier = Modifier.weight(0.2f))
        }
        Spacer(
            modifier = Modifier.height(10.dp))
        // Period, Bar and Rank each read statState.value, so a new Stat recomposes all three; a
        // null period passes a null type to Period.
        Period(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            highlighted,
            statState.value,
            color,
            period?.type
        )
        Bar(color, statState.value)
        Rank(
            color,
            statState.value
        )
    }
}
