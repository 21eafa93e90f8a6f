package jsonparse

import androidx.compose.runtime.Composer
import groups.Graph

/**
 * The profile's stats tab row (DevicesListItem mode 2): its tabs pick the stats graph (the index and
 * a graph to [onSelect], GraphStateUpdater), not the period, which the stats period picker below it
 * picks (ProfileListItemContent kind 6). The first commit's tabs stand nowhere, so no tab is drawn.
 * Hand-written compiled Compose.
 */
@Suppress("UNUSED_PARAMETER")
fun AccountSetupFlow.DevicesSection(
    selectedIndex: Int,
    onSelect: (Int, Graph) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
}
