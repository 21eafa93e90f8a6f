package app.groupstats

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.UserRole
import theme.TextPrimary

/** What the group statistics' panel acts on ([GroupStatsComposables.groupStatsPanel]): its period picker and description editor. */
class GroupStatsModel(val intervalSelector: IntervalSelector?, val onEditDescription: () -> Unit)

/** The group statistics' panel ([app.main.GroupScreenContent]'s statistics kind, compiled call form). */
object GroupStatsComposables {
    /**
     * The group's [name] and the period's [range] over the first commit's [statsSummaryCard] for [stats].
     * [onRefresh] and [inRow] (the wide layout's flag) are not read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun groupStatsPanel(
        type: StatIntervalOption, label: String, model: GroupStatsModel, range: Pair<*, *>, name: String, stats: GroupStats,
        group: Group, role: UserRole, onRefresh: Function0<*>, modifier: Modifier?, inRow: Boolean, isCompact: Boolean,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            Column(modifier ?: Modifier) {
                Text(name, color = TextPrimary, style = MaterialTheme.typography.h2)
                Text("${range.first} - ${range.second}", color = TextPrimary, style = MaterialTheme.typography.body2)
                statsSummaryCard(
                    type, label, model.intervalSelector, readingTimeParts(stats), averageLabel(stats), stats, group, role,
                    model.onEditDescription, isCompact = isCompact, highlighted = false,
                )
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
