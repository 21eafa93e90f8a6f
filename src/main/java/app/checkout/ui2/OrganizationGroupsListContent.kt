/*
 * Turns an organization's group section into a lazy-list builder: the class holds the section's
 * arguments, and invoking it on a LazyListScope passes them one for one to GroupListContent. The
 * untyped group and favourite lists are narrowed to Group elements, and the float width becomes
 * dp.
 */
package app.checkout.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp
import app.audio.CallbackDispatcher
import app.projects.GroupListState
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import community.groups.GroupCallback
import elridex.ElriDexFragmentReference

/**
 * An organization's groups on the community screen (OrganizationSection's LazyColumn): the first
 * commit's [GroupListContent] with the section's arguments one for one (the card width as dp).
 */
class OrganizationGroupsListContent(
    val groups: List<*>,
    val role: UserRole,
    val accessState: GroupListState,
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
    /**
     * Each call filters both lists afresh, so any element that is not a Group is skipped rather
     * than failing a cast.
     */
    override fun invoke(scope: LazyListScope) {
        // The width is read as dp units, so a contentWidth of 320f arrives as 320.dp.
        scope.GroupListContent(
            groups.filterIsInstance<Group>(), role, accessState, org, controller, elriDexRef, favList.filterIsInstance<Group>(),
            contentWidth.dp, dispatcher, secondaryDispatcher, groupDispatcher, addFavorite, removeFavorite,
        )
    }
}
