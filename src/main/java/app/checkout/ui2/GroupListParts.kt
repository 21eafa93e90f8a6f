package app.checkout.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.audio.CallbackDispatcher
import app.projects.GroupListState
import app.ui.components.AppButton
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.R
import community.groups.GroupCallback
import elridex.ElriDexFragmentReference

// The parts of an organization's group list (GroupListContent, GroupItemContent) that stand nowhere
// under these names, written from those calls.

/**
 * An organization with no groups: the create-group prompt for a teacher or higher role
 * ([OrganizationTitle], its button opening [callbacks]' create-group route), else the no-groups view,
 * whose button opens the join-code screen ([elriDex]). [colors] (the access state) is not drawn.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun NoCommunitiesMessage(role: UserRole, colors: GroupListState, organization: Organization, callbacks: CommunityController, elriDex: ElriDexFragmentReference) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (role <= UserRole.Teacher) OrganizationTitle(organization, callbacks) else NoGroupsView(elriDex)
    }
}

/**
 * The foot of an organization's group cards: for a teacher or higher role, the create-group button
 * (opening [callback]'s create-group route). [colors], [spacing], [organization] and [item] are not
 * drawn.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun OrganizationSection(colors: GroupListState, spacing: Dp, role: UserRole, organization: Organization, callback: CommunityController, item: ElriDexFragmentReference) {
    if (role <= UserRole.Teacher) {
        Column(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            AppButton(text = stringResource(R.string.create_group_short), onClick = CommunityControllerAction(callback, 0))
        }
    }
}

/**
 * A group's card in an organization's list: [GroupCard] with the organization's callbacks, marked
 * favourite while [isSelected] holds; a teacher or higher role may invite. [colors] is not drawn.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun GroupCard(
    colors: GroupListState,
    group: Group,
    organization: Organization,
    onSelect: CallbackDispatcher,
    onRemoveSelected: CallbackDispatcher,
    role: UserRole,
    deleteSelected: CallbackDispatcher,
    showBottomSheetDefaults: GroupCallback,
    state: GroupCallback,
    isSelected: State<Boolean>,
) {
    GroupCard(group, organization, onSelect, onRemoveSelected, role, role <= UserRole.Teacher, deleteSelected, showBottomSheetDefaults, state, isSelected.value)
}
