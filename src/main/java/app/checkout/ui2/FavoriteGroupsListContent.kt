package app.checkout.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.audio.CallbackDispatcher
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import community.groups.GroupCallback
import settle.W

/**
 * The favourite groups' list of the community screen (FavoriteGroupsSection's LazyColumn): an item
 * per group, the first commit's [GroupListItemContent] (its card with the group's [GroupCard]).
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
        scope.W(
            favGroups.size,
            { favGroups[it].id },
            { _: Int -> null },
            GroupListItemContent(favGroups, orgList, profile, contentWidth, dispatcher, secondaryDispatcher, canInvite, groupDispatcher, addFavorite, removeFavorite),
        )
    }
}
