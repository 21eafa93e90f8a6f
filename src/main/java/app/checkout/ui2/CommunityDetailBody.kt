/*
 * Draws the community screen's body in stages. CommunityDetailBody widens its typed states to
 * MutableState<Any?> and hands all 42 values, in the same order, to CommunitySheetContent. That
 * object's content lambda then casts them back and calls CommunityDetailContent.
 * CommunityDetailContent draws the header buttons, the organization and search input and the
 * favourite groups. Below them it shows either the selected organization's section or a lazy list
 * of group cards, then a show-more button. Every stage relies on the same parameter order, so
 * adding or moving a parameter means changing each stage alike.
 */
package app.checkout.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.projects.GroupListState
import app.audio.CallbackDispatcher
import app.library3.LoanStore
import app.reader.ui.BookClickLambda
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.R
import community.groups.GroupCallback
import elridex.ElriDexFragmentReference
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController

/**
 * The community screen's sheet body as CommunityDetailScreen calls it: runs the first commit's
 * compiled sheet body [CommunitySheetContent] (a BoxWithConstraints whose content lambda,
 * [CommunityScreenBody], draws [CommunityDetailContent]) with these arguments one for one.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun CommunityDetailBody(
    list: List<Organization>,
    selectedOrganization: MutableState<Any?>,
    searchQuery: MutableState<String>,
    showDetails: MutableState<Boolean>,
    loansDerived: State<Any?>,
    showPicker: MutableState<Boolean>,
    navController: NavHostController,
    actionInvoker: ActionInvoker,
    elriDexRef: ElriDexFragmentReference,
    secondaryRef: ElriDexFragmentReference,
    avatar: Avatar?,
    profile: BaseProfile?,
    value: Boolean,
    listState: LazyListState,
    accessState: GroupListState,
    profileActions: BookClickLambda,
    isWide: Boolean,
    searchText: MutableState<String>,
    detailsShown: MutableState<Boolean>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    singleOrganization: Boolean,
    visibleGroups: List<*>,
    removeFavorite: GroupCallback,
    addFavorite: GroupCallback,
    groupDispatcher: CallbackDispatcher,
    hasMore: Boolean,
    visibleCount: MutableState<Int>,
    measuredHeight: MutableState<Dp>,
    dispatcher: CallbackDispatcher,
    secondaryDispatcher: CallbackDispatcher,
    horizontalPadding: Dp,
    selectionState: State<*>,
    membershipsDerived: State<Any?>,
    loanIndex: State<Map<String, Group>>,
    filteredGroups: State<List<Group>>,
    organizationDerived: State<Any?>,
    contentScope: CoroutineScope,
    groups: List<*>,
    map: Map<*, *>,
    tertiaryRef: ElriDexFragmentReference,
    memberships: State<MergedMemberships?>,
) {
    // Each argument is passed by position, so CommunitySheetContent's field names do not say what
    // they hold: its groups field gets the organization list and isLoading gets isWide. The Dp
    // padding is unwrapped to its Float and rebuilt with dp later. selectionState, loanIndex and
    // memberships are cast to MutableState, so the objects passed must be mutable states at run
    // time. The change word 0 masked with 0xB gives 0, not 2, so the sheet content never skips.
    CommunitySheetContent(
        list, selectedOrganization, searchQuery as MutableState<Any?>, showDetails as MutableState<Any?>, loansDerived,
        showPicker as MutableState<Any?>, navController, actionInvoker, elriDexRef, secondaryRef, avatar, profile, value, listState,
        accessState, profileActions, isWide, searchText as MutableState<Any?>, detailsShown as MutableState<Any?>, scope, sheetState,
        singleOrganization, visibleGroups, removeFavorite, addFavorite, groupDispatcher, hasMore, visibleCount as MutableState<Any?>,
        measuredHeight as MutableState<Any?>, dispatcher, secondaryDispatcher, horizontalPadding.value,
        selectionState as MutableState<Any?>, membershipsDerived, loanIndex as MutableState<Any?>, filteredGroups as State<Any?>,
        organizationDerived, contentScope, groups, map, tertiaryRef, memberships as MutableState<Any?>,
    ).invoke(currentComposer, 0)
}

/**
 * The community screen's content (CommunityDetailScreen's sheet layout body): the organization and
 * search fields ([OrganizationInput]; the organization field, shown when there is more than one
 * organization, opens the organization picker), the favourite groups ([FavoriteGroupsSection]),
 * then the groups the filter found for the selected organization ([OrganizationSection]), or, with
 * no organization selected, the user's groups as cards; "show more" widens the
 * visible count by 16. The header's buttons open the join-code screen ([tertiaryRef]), help
 * ([secondaryRef]) and the profile ([elriDexRef]); the no-groups view's "enter join code" opens the join-code screen too ([tertiaryRef]).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommunityDetailContent(
    list: List<Organization>,
    selectedOrganization: MutableState<Any?>,
    searchQuery: MutableState<String>,
    showDetails: MutableState<Boolean>,
    loansDerived: State<Any?>,
    showPicker: MutableState<Boolean>,
    navController: NavHostController,
    actionInvoker: ActionInvoker,
    elriDexRef: ElriDexFragmentReference,
    secondaryRef: ElriDexFragmentReference,
    avatar: Avatar?,
    profile: BaseProfile?,
    value: Boolean,
    listState: LazyListState,
    accessState: GroupListState,
    profileActions: BookClickLambda,
    isWide: Boolean,
    searchText: MutableState<String>,
    detailsShown: MutableState<Boolean>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    singleOrganization: Boolean,
    visibleGroups: List<*>,
    removeFavorite: GroupCallback,
    addFavorite: GroupCallback,
    groupDispatcher: CallbackDispatcher,
    hasMore: Boolean,
    visibleCount: MutableState<Int>,
    measuredHeight: MutableState<Dp>,
    dispatcher: CallbackDispatcher,
    secondaryDispatcher: CallbackDispatcher,
    horizontalPadding: Dp,
    selectionState: State<*>,
    membershipsDerived: State<Any?>,
    loanIndex: State<Map<String, Group>>,
    filteredGroups: State<List<Group>>,
    organizationDerived: State<Any?>,
    contentScope: CoroutineScope,
    groups: List<*>,
    map: Map<*, *>,
    tertiaryRef: ElriDexFragmentReference,
    memberships: State<MergedMemberships?>,
) {
    // A null organization chooses the card-list branch below. Any non-null value must be an
    // Organization, or the cast throws.
    val organization = organizationDerived.value as Organization?
    val favGroups = (selectionState.value as List<*>?).orEmpty().filterIsInstance<Group>()
    // This is the width left for cards and sections, in dp: the screen width minus the column's
    // padding on both sides and a further 48. For a 360 dp screen with 16 dp padding it is 360 -
    // 32 - 48 = 280.
    val contentWidth = LocalConfiguration.current.screenWidthDp - 2 * horizontalPadding.value - 48f
    Column(Modifier.fillMaxSize().padding(horizontal = horizontalPadding)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // UI tests find this button by its test tag, so renaming the tag changes what they
            // must match. tertiaryRef is invoked directly as a function.
            TextButton(onClick = { tertiaryRef() }, modifier = Modifier.testTag("communityJoinGroupButton")) { Text(stringResource(R.string.join_group)) }
            TextButton(onClick = { secondaryRef() }) { Text(stringResource(R.string.help_menu)) }
            // contentDescription is null, so accessibility services give this icon no spoken
            // label.
            IconButton(onClick = { elriDexRef() }, modifier = Modifier.testTag("communityProfileButton")) { Icon(Icons.Filled.AccountCircle, contentDescription = null) }
        }
        // The search text is read from searchQuery and written back to it, and the picker opens by
        // setting showPicker to true. The fifth argument is true only when singleOrganization is
        // false and list holds at least one organization, so a one-entry list still yields true.
        // The {} argument does nothing, and the last flag is true exactly when no organization is
        // selected.
        OrganizationInput(
            searchQuery.value, organization, { searchQuery.value = it }, { showPicker.value = true },
            !singleOrganization && list.isNotEmpty(), {}, isWide, organization == null,
        )
        // Favourites are drawn whether or not an organization is selected. favGroups has already
        // been reduced to Group entries, with a null selection giving an empty list.
        FavoriteGroupsSection(list, favGroups, profile, dispatcher, secondaryDispatcher, groupDispatcher, addFavorite, value, removeFavorite, contentWidth)
        if (organization != null) {
            // The role falls back to UserRole.None when no memberships are loaded or there is no
            // entry under this organization's id.
            val role = memberships.value?.organizationRoles?.get(organization.id) ?: UserRole.None
            // A new CommunityController is built on each recomposition. Its create-group action
            // navigates to community/create_group/ followed by this organization's id.
            OrganizationSection(
                organization, role, visibleGroups, favGroups, tertiaryRef, CommunityController(navController, organization),
                dispatcher, secondaryDispatcher, groupDispatcher, accessState, addFavorite, removeFavorite, contentWidth,
            )
        } else {
            // weight with fill = false lets the list take at most the height left in the column
            // without stretching to fill it. listState keeps the scroll position across
            // recompositions.
            LazyColumn(Modifier.fillMaxWidth().weight(1f, fill = false), state = listState) {
                // Entries that are not Group are dropped, and each item is keyed by its id.
                // Compose requires keys in one lazy list to be distinct, so two groups with the
                // same id fail at run time.
                items(visibleGroups.filterIsInstance<Group>(), key = { it.id }) { group ->
                    Card(Modifier.padding(bottom = 16.dp).width(contentWidth.dp)) {
                        Column(Modifier.padding(16.dp)) {
                            // With no organization selected, each card gets a new Organization
                            // with empty fields, UserRole.None and false. The last argument is
                            // GroupMatchFinder's result for favGroups and this group, cast to
                            // Boolean, so that call must return a Boolean.
                            GroupCard(group, Organization("", ""), dispatcher, secondaryDispatcher, UserRole.None, false, groupDispatcher,
                                addFavorite, removeFavorite, GroupMatchFinder(favGroups, group, 1)() as Boolean)
                        }
                    }
                }
            }
        }
        if (hasMore) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // Each press adds 16 to the shared count, so 16 becomes 32 and then 48, and any
                // reader of visibleCount recomposes.
                ShowMoreButton { visibleCount.value += 16 }
            }
        }
    }
}
