package app.statsactions

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.library3.ObservableStateWrapper
import app.library3.period
import com.dorbelia.core.models.StatsPeriod
import app.stats.StatsViews
import androidx.compose.runtime.currentComposer

/**
 * The stats card's body (kind 20), run as a composable lambda: the [stats] for the [period]
 * selection, with the [comparison] selection's period named above them.
 */
class StatsCardContent(
    val period: ObservableStateWrapper,
    val stats: List<*>,
    val comparison: ObservableStateWrapper,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column {
                Text((comparison.period.value as StatsPeriod).type.value)
                StatsViews.StatsRow(false, stats, null, period.period.value as StatsPeriod, currentComposer, 0, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
