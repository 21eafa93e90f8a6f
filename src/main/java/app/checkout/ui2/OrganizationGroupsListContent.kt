package app.checkout.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.access.AccessState
import app.audio.CallbackDispatcher
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import community.groups.GroupCallback
import elridex.ElriDexFragmentReference

/**
 * An organization's groups on the community screen (OrganizationSection's LazyColumn): a card per
 * group ([GroupCard]; favourite when [favList] holds it; a teacher or higher role may invite). With
 * no groups: the create-group prompt for a teacher or higher role ([OrganizationTitle]), else the
 * no-groups view, whose button opens the join-code screen ([elriDexRef]).
 */
class OrganizationGroupsListContent(
    val groups: List<*>,
    val role: UserRole,
    val accessState: AccessState,
    val org: Organization,
    val controller: CommunityController,
    val elriDexRef: ElriDexFragmentReference,
    val favList: List<*>,
    val contentWidth: Float,
    val dispatcher: CallbackDispatcher,
    val secondaryDispatcher: CallbackDispatcher,
    val groupDispatcher: CallbackDispatcher,
    val addFavorite: GroupCallback,
    val removeFavorite: GroupCallback,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (groups.isEmpty()) {
            scope.item {
                Column(Modifier.padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (role <= UserRole.Teacher) OrganizationTitle(org, controller) else NoGroupsView(elriDexRef)
                }
            }
        }
        scope.items(groups.filterIsInstance<Group>(), key = { it.id }) { group ->
            val isFavorite = GroupMatchFinder(favList, group, 1)() as Boolean
            Card(Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp).width(contentWidth.dp)) {
                Column(Modifier.padding(16.dp)) {
                    GroupCard(group, org, dispatcher, secondaryDispatcher, role, role <= UserRole.Teacher, groupDispatcher, addFavorite, removeFavorite, isFavorite)
                }
            }
        }
    }
}
