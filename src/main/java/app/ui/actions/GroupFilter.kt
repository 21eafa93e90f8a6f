package app.ui.actions

import androidx.compose.runtime.State
import app.ui.library.LibraryScreens
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization

/**
 * The community screen's group list (CommunityDetailScreen's derivedStateOf): the groups of the
 * selected organization that match the search text, as LibraryScreens.filterGroupsByOrganization
 * picks them (the first commit's MembershipActions kind 11 hands it these lists in this order): all
 * of the organization's groups ([organizationGroups], by organization id) for a teacher or higher
 * role, else the user's own groups ([groups]) of that organization; with no organization selected,
 * [groupsWithoutOrg]. [kind] tells the call sites apart.
 */
class GroupFilter(
    val organizationGroups: Map<*, *>,
    val groups: List<*>,
    val selectedOrganization: State<*>,
    val memberships: State<*>,
    val searchQuery: State<*>,
    val groupsWithoutOrg: State<*>,
    val kind: Int,
) : () -> List<Group> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): List<Group> =
        LibraryScreens.filterGroupsByOrganization(
            selectedOrganization.value as Organization?,
            organizationGroups as Map<String, List<Group>>,
            (memberships.value as MergedMemberships?)?.organizationRoles,
            searchQuery.value as String,
            groups as List<Group>,
            groupsWithoutOrg.value as List<Group>,
        )
}
