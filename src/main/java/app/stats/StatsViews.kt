package app.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.components.invokeComposable
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.StatsPeriod

/** Rows of the stats screens, as compiled Compose calls them. */
object StatsViews {
    /**
     * A stats row: the [stats] of the [period] (one line each) or, for the highlighted total row, the
     * single [stat]; nothing when neither is given.
     */
    fun StatsRow(
        highlighted: Boolean,
        stats: List<*>?,
        stat: Stat?,
        period: StatsPeriod?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = invokeComposable(composer, 0) {
        Column(Modifier.fillMaxWidth()) {
            if (period != null) Text(period.type.value)
            stats?.filterIsInstance<Stat>()?.forEach { StatLine(it, highlighted) }
            if (stat != null) StatLine(stat, highlighted)
        }
    }
}
