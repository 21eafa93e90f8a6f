package app.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.charts.ChartMode
import app.ui.components.invokeComposable
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.StatsPeriod
import groups.Graph

/** The profile's stats list, as compiled Compose calls it. */
object StatsLists {
    /**
     * The chart of the [stats] of the selected [period]: a bar per stat, as high as its minutes read
     * against the period's most, in a row that scrolls with [listState]; the stats row that follows
     * (StatsViews.StatsRow) lists the figures. The graph and chart mode the caller passes are kept by
     * the caller; the trailing values are the compiled call's defaults.
     */
    fun statsList(
        stats: List<*>,
        period: StatsPeriod,
        listState: LazyListState,
        graph: Graph,
        mode: ChartMode,
        header: Any?,
        compact: Boolean,
        showTotals: Boolean,
        highlighted: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = invokeComposable(composer, 0) {
        val shown = stats.filterIsInstance<Stat>()
        val most = maxOf(1, shown.maxOfOrNull { it.minutesRead } ?: 0)
        LazyRow(
            Modifier.fillMaxWidth().height(96.dp).padding(8.dp),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            items(shown) { stat ->
                Box(Modifier.width(12.dp).height((80 * stat.minutesRead / most).dp).background(MaterialTheme.colors.primary))
            }
        }
    }
}
