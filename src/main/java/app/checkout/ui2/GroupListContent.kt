/*
 * Adds the group list's entries to a lazy list in a fixed order. First comes a 4 dp leading
 * spacer. Then comes either an empty-state message or one item per group. Last comes an
 * organization section, which appears only when groups exist. Every group item gets the same
 * selection list, spacing and dispatchers, while the controller and fragment reference go only to
 * the message and the organization section.
 */
package app.checkout.ui2

import app.audio.CallbackDispatcher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import elridex.ElriDexFragmentReference
import app.checkout.ui2.CommunityController
import community.groups.GroupCallback
import app.projects.GroupListState

fun LazyListScope.GroupListContent(
    groups: List<Group>,
    role: UserRole,
    colors: GroupListState,
    organization: Organization,
    callbacks: CommunityController,
    elriDex: ElriDexFragmentReference,
    selectedGroups: List<Group>,
    spacing: Dp,
    onSelect: CallbackDispatcher,
    onRemoveSelected: CallbackDispatcher,
    deleteSelected: CallbackDispatcher,
    showBottomSheetDefaults: GroupCallback,
    state: GroupCallback,
) {
    // Emitted even when the list is empty, so the content always starts 4 dp in.
    item { Spacer(Modifier.width(4.dp)) }

    // With no groups the message replaces the cards, and the items() call below adds nothing.
    if (groups.isEmpty()) {
        item {
            NoCommunitiesMessage(
                role = role,
                colors = colors,
                organization = organization,
                callbacks = callbacks,
                elriDex = elriDex,
            )
        }
    }

    // With three groups this adds three items between the leading spacer and the organization
    // section.
    items(groups) { group ->
        GroupItemContent(group, selectedGroups, spacing, colors, organization, onSelect, onRemoveSelected, role, deleteSelected, showBottomSheetDefaults, state)
    }

    // This is the exact opposite of the empty check above, so exactly one of the message and the
    // organization section appears, and the section always comes last.
    if (groups.isNotEmpty()) {
        item {
            OrganizationSection(
                colors = colors,
                spacing = spacing,
                role = role,
                organization = organization,
                callback = callbacks,
                item = elriDex,
            )
        }
    }
}
