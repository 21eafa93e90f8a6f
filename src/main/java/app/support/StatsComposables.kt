package app.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.stats.StatLine
import app.ui.components.invokeComposable
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.StatsPeriod

/** The member stats screen's overview, as compiled Compose calls it. */
object StatsComposables {
    /**
     * The [stats] of the [period] (one row each) with a refresh button calling [onRefresh], and a
     * progress bar while [refreshing]. The chart state, header and trailing flags are the compiled
     * call's and are kept by the caller.
     */
    fun StatsOverview(
        stats: List<*>,
        period: StatsPeriod,
        chartState: LazyListState,
        refreshing: Boolean,
        onRefresh: Function0<*>,
        header: Any?,
        compact: Boolean,
        showTotals: Boolean,
        highlighted: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = invokeComposable(composer, 0) {
        Column(Modifier.fillMaxWidth()) {
            Text(period.type.value)
            IconButton(onClick = { onRefresh() }) { Icon(Icons.Filled.Refresh, contentDescription = null) }
            if (refreshing) LinearProgressIndicator(Modifier.fillMaxWidth())
            stats.filterIsInstance<Stat>().forEach { StatLine(it, highlighted) }
        }
    }
}
