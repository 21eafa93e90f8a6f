package app.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.actions.StatsActions
import app.charts.ChartMode
import app.ui.components.invokeComposable
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.StatsPeriod

/** The profile's stats list, as compiled Compose calls it. */
object StatsLists {
    /**
     * The [stats] of the selected [period], one row each, under no heading of its own: the caller's
     * [header] is null, and the stats row that follows (StatsViews.StatsRow) names the period. The list
     * state, graph and chart mode the caller passes are kept by the caller's list; the trailing
     * values are the compiled call's defaults.
     */
    fun statsList(
        stats: List<*>,
        period: StatsPeriod,
        listState: LazyListState,
        graph: StatsActions,
        mode: ChartMode,
        header: Any?,
        compact: Boolean,
        showTotals: Boolean,
        highlighted: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = invokeComposable(composer, 0) {
        Column(Modifier.fillMaxWidth()) {
            stats.filterIsInstance<Stat>().forEach { StatLine(it, highlighted) }
        }
    }
}
