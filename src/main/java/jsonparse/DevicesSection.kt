package jsonparse

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dorbelia.core.models.StatIntervalOption
import groups.Graph

/**
 * The profile's stats tab row (DevicesListItem mode 2): one tab per stats period, the one at
 * [selectedIndex] marked; picking a tab hands its index and a graph to [onSelect]
 * (GraphStateUpdater, which stores both in the screen's states). Hand-written compiled Compose.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun AccountSetupFlow.DevicesSection(
    selectedIndex: Int,
    onSelect: (Int, Graph) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val periods = StatIntervalOption.entries.filter { it != StatIntervalOption.Custom }
    val content: @Composable () -> Unit = {
        TabRow(selectedTabIndex = selectedIndex.coerceIn(0, periods.size - 1)) {
            periods.forEachIndexed { index, period ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = { onSelect(index, Graph()) },
                    text = { Text(period.value) },
                )
            }
        }
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
