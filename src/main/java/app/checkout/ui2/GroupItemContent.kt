/*
 * Renders one group as a lazy-list entry: a card built from the group and the caller's callbacks,
 * followed by a horizontal spacer. Selection is worked out here by matching the group's id against
 * the selected list. The resulting State object, not a plain Boolean, is handed to the card.
 */
package app.checkout.ui2

import app.audio.CallbackDispatcher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import community.groups.GroupCallback
import app.projects.GroupListState

@Composable
internal fun LazyItemScope.GroupItemContent(
    group: Group,
    selectedGroups: List<Group>,
    itemSpacing: Dp,
    colors: GroupListState,
    organization: Organization,
    onSelect: CallbackDispatcher,
    onRemoveSelected: CallbackDispatcher,
    role: UserRole,
    deleteSelected: CallbackDispatcher,
    showBottomSheetDefaults: GroupCallback,
    state: GroupCallback,
) {
    // Keyed on both the list and the group, so passing a new selected list or a different group
    // rebuilds the derived state. Ids are compared rather than whole objects, so an edited copy of
    // a selected group still counts as selected.
    val isSelected = remember(selectedGroups, group) {
        derivedStateOf { selectedGroups.any { it.id == group.id } }
    }

    ContentCard {
        GroupCard(
            colors = colors,
            group = group,
            organization = organization,
            onSelect = onSelect,
            onRemoveSelected = onRemoveSelected,
            role = role,
            deleteSelected = deleteSelected,
            showBottomSheetDefaults = showBottomSheetDefaults,
            state = state,
            isSelected = isSelected,
        )
    }

    // The spacer sits inside the same lazy item as the card, so each group brings its own trailing
    // gap; zero spacing adds no width.
    Spacer(modifier = Modifier.width(itemSpacing))
}
