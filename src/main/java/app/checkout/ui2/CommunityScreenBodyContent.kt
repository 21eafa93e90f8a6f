/*
 * Holds the community screen's values as a function object of a box scope, a Composer and a change
 * word. On each call it casts them back to the types CommunityDetailContent takes. The values
 * arrive in CommunitySheetContent's order, which is CommunityDetailBody's, so the constructor
 * order must stay matched to both. Its invoke wraps the call in a composable lambda and runs it at
 * once with the given composer.
 */
package app.checkout.ui2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.projects.GroupListState
import app.audio.CallbackDispatcher
import app.reader.ui.BookClickLambda
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import community.groups.GroupCallback
import elridex.ElriDexFragmentReference
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

/**
 * The content lambda of [CommunitySheetContent]'s BoxWithConstraints (its 42 values one for one,
 * CommunityDetailBody's arguments; written from that call): draws [CommunityDetailContent] with them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("UNCHECKED_CAST")
class CommunityScreenBody(
    val list: List<*>?,
    val selectedOrganization: MutableState<Any?>,
    val searchQuery: MutableState<Any?>,
    val showDetails: MutableState<Any?>,
    val loansDerived: State<Any?>,
    val showPicker: MutableState<Any?>,
    val navController: NavController,
    val actionInvoker: ActionInvoker,
    val elriDexRef: ElriDexFragmentReference,
    val secondaryRef: ElriDexFragmentReference,
    val avatar: Avatar?,
    val profile: BaseProfile?,
    val value: Boolean,
    val listState: LazyListState,
    val accessState: GroupListState,
    val profileActions: BookClickLambda,
    val isWide: Boolean,
    val searchText: MutableState<Any?>,
    val detailsShown: MutableState<Any?>,
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val singleOrganization: Boolean,
    val visibleGroups: List<*>?,
    val removeFavorite: GroupCallback,
    val addFavorite: GroupCallback,
    val groupDispatcher: CallbackDispatcher,
    val hasMore: Boolean,
    val visibleCount: MutableState<Any?>,
    val measuredHeight: MutableState<Any?>,
    val dispatcher: CallbackDispatcher,
    val secondaryDispatcher: CallbackDispatcher,
    val horizontalPadding: Float,
    val selectionState: MutableState<Any?>,
    val membershipsDerived: State<Any?>,
    val loanIndex: MutableState<Any?>,
    val filteredGroups: State<Any?>,
    val organizationDerived: State<Any?>,
    val contentScope: CoroutineScope,
    val groups: List<*>?,
    val map: Map<*, *>?,
    val tertiaryRef: ElriDexFragmentReference,
    val memberships: MutableState<Any?>,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    // Null lists become empty through orEmpty before the call, and horizontalPadding is turned
    // back from a Float into dp. Most casts only change generic types and pass unchecked.
    // navController, however, must be a NavHostController at run time, or the cast throws.
    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // The lambda runs at once through a cast to (Composer, Int) -> Unit. The cast holds
        // because a composable lambda takes the composer and a change word as hidden parameters at
        // run time. Here the change word is 0.
        val body: @Composable () -> Unit = {
            CommunityDetailContent(
                list.orEmpty() as List<Organization>, selectedOrganization, searchQuery as MutableState<String>,
                showDetails as MutableState<Boolean>, loansDerived, showPicker as MutableState<Boolean>, navController as NavHostController,
                actionInvoker, elriDexRef, secondaryRef, avatar, profile, value, listState, accessState, profileActions, isWide,
                searchText as MutableState<String>, detailsShown as MutableState<Boolean>, scope, sheetState, singleOrganization,
                visibleGroups.orEmpty(), removeFavorite, addFavorite, groupDispatcher, hasMore, visibleCount as MutableState<Int>,
                measuredHeight as MutableState<Dp>, dispatcher, secondaryDispatcher, horizontalPadding.dp, selectionState,
                membershipsDerived, loanIndex as State<Map<String, Group>>, filteredGroups as State<List<Group>>, organizationDerived,
                contentScope, groups.orEmpty(), map.orEmpty(), tertiaryRef, memberships as State<MergedMemberships?>,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
