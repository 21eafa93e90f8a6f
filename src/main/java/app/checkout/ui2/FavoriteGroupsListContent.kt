package app.checkout.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.CallbackDispatcher
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import community.groups.GroupCallback

/**
 * The favourite groups' list of the community screen (FavoriteGroupsSection's LazyColumn): a card
 * per group ([GroupCard], marked favourite, with its organization's name: "N/A" for a group of no
 * organization in [orgList]); the user's role in the group's organization decides the invite button,
 * which [canInvite] allows. Cards are [contentWidth] dp wide.
 */
class FavoriteGroupsListContent(
    val favGroups: List<Group>,
    val orgList: List<Organization>,
    val profile: BaseProfile?,
    val contentWidth: Float,
    val dispatcher: CallbackDispatcher,
    val secondaryDispatcher: CallbackDispatcher,
    val canInvite: Boolean,
    val groupDispatcher: CallbackDispatcher,
    val addFavorite: GroupCallback,
    val removeFavorite: GroupCallback,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(favGroups, key = { it.id }) { group ->
            val organization = GroupMatchFinder(orgList, group, 0)() as Organization? ?: Organization(group.organization.orEmpty(), "")
            val role = profile?.organizationRoles?.get(organization.id) ?: UserRole.None
            Card(Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp).width(contentWidth.dp)) {
                androidx.compose.foundation.layout.Column(Modifier.padding(16.dp)) {
                    GroupCard(group, organization, dispatcher, secondaryDispatcher, role, canInvite, groupDispatcher, addFavorite, removeFavorite, true, true)
                }
            }
        }
    }
}
