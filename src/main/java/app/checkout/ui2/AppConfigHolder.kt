/*
 * Compose UI for a community screen that lists organizations, their groups and the user's
 * favourite groups. CommunityContent turns the CommunityViewModel flows into Compose State and
 * hands them to CommunityScreenBody, along with fragment references and dispatchers.
 * CommunityDetailScreen keeps the selected organization, search text and visible count across
 * configuration changes. It derives a filtered group list from them and then pages that list.
 * Group cards and section headers pass their clicks through action objects built from a
 * controller, dispatcher or callbacks and an integer kind. Role checks of the form role <=
 * UserRole.Teacher decide whether add, invite and deletion-countdown content appears.
 */
package app.checkout.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.projects.GroupListState
import app.audio.CallbackDispatcher
import community.groups.GroupCallback
import community.groups.CommunityViewModel
import app.derived.StateSelector
import app.favorites.FavoriteToggleAction
import app.invite.InviteButtonContent
import app.library3.LoanStore
import app.login2.GroupOpenAction
import app.login2.ValueSetter
import app.checkout.ui2.ActionInvoker
import elridex.ElriDexFragmentReference
import app.paging.GroupPager
import app.ui.shared.OrganizationPickerSheet
import app.reader.ui.BookClickLambda
import app.profile.ProfileViewModel
import app.saveable.InitialOrganization
import app.search.SearchChangeHandler
import app.state.collectAsLoanState
import app.theme.AppTheme
import app.ui.loans.MembershipActions
import app.ui.actions.InviteClickAction
import app.ui.components.AppButton
import app.ui.components.ButtonSize
import app.ui.components.OrganizationFieldIcon
import app.ui.components.OrganizationFieldLabel
import app.ui.components.PaddedCardContent
import app.ui.layout.coloredShadow
import app.util.ConfigurationHelpers.isLargeScreen
import app.theme.AppColors
import app.ui.theme.AppFonts
import app.ui.theme.AppShapes
import app.util.CallbackForwarder
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.R

/** Renders the community screen content. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommunityContent(viewModel: CommunityViewModel, actionInvoker: ActionInvoker, elriDexRef: ElriDexFragmentReference, secondaryRef: ElriDexFragmentReference, tertiaryRef: ElriDexFragmentReference, dispatcher: CallbackDispatcher, profileViewModel: ProfileViewModel, secondaryDispatcher: CallbackDispatcher) {
    // The nav controller is created and remembered here, so it outlives recompositions and
    // CommunityScreenBody receives the same instance each time.
    val navController = rememberNavController()
    // Each collectAsState call supplies its own initial value, such as an empty list, map or null,
    // which the UI shows until the flow first emits.
    val organizations = viewModel.organizations.collectAsState(emptyList())
    val groups = viewModel.groups.collectAsState(emptyList())
    val groupIndex = viewModel.groupIndex.collectAsState(emptyMap())
    // Until the profile flow emits, the initial value is the Profile that Profile.fromMap builds
    // from an empty map.
    val profile = viewModel.profile.collectAsState(Profile.fromMap(emptyMap(), ""))
    val avatar = viewModel.avatar.collectAsState(null)
    val loanState = collectAsLoanState(viewModel.loanUpdates)
    val favoriteGroups = viewModel.favoriteGroups.collectAsState(emptyList())
    // The sheet starts hidden, and skipHalfExpanded means that showing it goes straight to fully
    // expanded with no half-open stop.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // No initial value is given because the no-argument collectAsState only exists on a StateFlow,
    // which already holds a current value.
    val memberships = viewModel.memberships.collectAsState()
    // selectedTab is handed over as the view model holds it, without being collected like the
    // flows above.
    val selectedTab = viewModel.selectedTab
    // The intro counts as showing (true) until the flow emits a value.
    val showIntro = viewModel.showIntro.collectAsState(true)
    AppTheme(false) {
        CommunityScreenBody(actionInvoker, favoriteGroups, avatar, organizations, profile, groups, groupIndex, memberships, showIntro, selectedTab, navController, loanState, elriDexRef, secondaryRef, tertiaryRef, dispatcher, secondaryDispatcher, profileViewModel, viewModel, sheetState)
    }
}


/**
 * Draws a header row, then either a lazy list of favourite groups or, when there are none, an
 * empty-state card; every callback and flag is passed through unchanged to
 * FavoriteGroupsListContent.
 */
@Composable
fun FavoriteGroupsSection(orgList: List<Organization>, favGroups: List<Group>, profile: BaseProfile?, dispatcher: CallbackDispatcher, secondaryDispatcher: CallbackDispatcher, groupDispatcher: CallbackDispatcher, addFavorite: GroupCallback, value: Boolean, removeFavorite: GroupCallback, contentWidth: Float) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(R.string.favourite_groups),
            Modifier.padding(start = 24.dp, top = 20.dp, bottom = 20.dp),
            color = AppColors.Dark,
            style = MaterialTheme.typography.h2,
        )
    }
    // The empty branch keeps the 24.dp start inset of the header, so the empty-state card lines up
    // with the title.
    if (favGroups.isNotEmpty()) {
        // The test tag lets UI tests find the favourites list, and the 40.dp bottom padding
        // separates it from the section below.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp).testTag("communityFavGroupsList"),
            content = FavoriteGroupsListContent(favGroups, orgList, profile, contentWidth, dispatcher, secondaryDispatcher, value, groupDispatcher, addFavorite, removeFavorite),
        )
    } else {
        Column(Modifier.fillMaxWidth().padding(start = 24.dp)) {
            ContentCard(CommunitySlots.emptyFavoritesContent)
            Spacer(Modifier.height(30.dp))
        }
    }
}

/** Card with a soft shadow whose offset grows on large screens. */
@Composable
fun ContentCard(content: @Composable () -> Unit) {
    // The large-screen check is read once here and drives both the shadow offset and the padding
    // inside the card.
    val isWide = isLargeScreen(LocalConfiguration.current)
    // The shadow offset is negative, so it is drawn above the card: -30.dp on a large screen and
    // -15.dp otherwise.
    Card(
        modifier = Modifier.coloredShadow(Color.Black, alpha = 0.1f, borderRadius = 12.dp, offsetY = -(if (isWide) 30 else 15).dp),
        shape = MaterialTheme.shapes.medium,
    ) {
        PaddedCardContent(isWide, content)
    }
}


/**
 * Shows the organization name as a header, an add-group button for permitted roles, and a lazy
 * list of the organization's groups, with the favourite list and both favourite callbacks passed
 * into the list content.
 */
@Composable
fun OrganizationSection(org: Organization, role: UserRole, groups: List<*>, favList: List<*>, elriDexRef: ElriDexFragmentReference, controller: CommunityController, dispatcher: CallbackDispatcher, secondaryDispatcher: CallbackDispatcher, groupDispatcher: CallbackDispatcher, accessState: GroupListState, addFavorite: GroupCallback, removeFavorite: GroupCallback, contentWidth: Float) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            org.name,
            Modifier.padding(vertical = 20.dp).padding(start = 24.dp),
            color = AppColors.Dark,
            style = MaterialTheme.typography.h2,
        )
        // Only teachers and higher roles may add groups
        if (role <= UserRole.Teacher) {
            // Action kind 1 is sent to the controller; OrganizationTitle sends kind 0 to the same
            // action type.
            IconButton(
                onClick = CommunityControllerAction(controller, 1),
                modifier = Modifier.padding(horizontal = 24.dp).border(1.dp, AppColors.Dark, AppShapes.Rounded),
                content = CommunitySlots.addGroupIcon,
            )
        }
    }
    // Unlike the favourites section, this list is always drawn, even when groups is empty.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
        content = OrganizationGroupsListContent(groups, role, accessState, org, controller, elriDexRef, favList, contentWidth, dispatcher, secondaryDispatcher, groupDispatcher, addFavorite, removeFavorite),
    )
}



/**
 * Holds the detail screen state and wraps CommunityDetailBody in a modal bottom sheet whose
 * content is the organization picker. The selection, search text and visible count feed a filtered
 * list, and that list feeds a paged slice, so any change to them reaches the body through these
 * derived states.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommunityDetailScreen(navController: NavHostController, actionInvoker: ActionInvoker, elriDexRef: ElriDexFragmentReference, secondaryRef: ElriDexFragmentReference, organizations: List<Organization>, profile: BaseProfile?, groups: List<*>, map: Map<*, *>, tertiaryRef: ElriDexFragmentReference, profileActions: BookClickLambda, dispatcher: CallbackDispatcher, secondaryDispatcher: CallbackDispatcher, groupDispatcher: CallbackDispatcher, accessState: GroupListState, sheetState: ModalBottomSheetState, addFavorite: GroupCallback, removeFavorite: GroupCallback, loanStore: LoanStore, avatar: Avatar?, selectionState: State<*>, memberships: State<MergedMemberships?>, value: Boolean) {
    // This scope and contentScope at 217 are separate coroutine scopes, both cancelled when this
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps the selected organization across configuration changes;
    // InitialOrganization works out its first value from the organizations passed in on first
    // composition.
    val selectedOrganization = rememberSaveable(init = InitialOrganization(11, organizations))
    val searchQuery = rememberSaveable(init = CommunityStateInit.searchText)
    val visibleCount = rememberSaveable(init = CommunityStateInit.visibleCount)
    // The details and picker flags use plain remember, so unlike the saveable values above they
    // reset to false after a configuration change.
    val showDetails = remember { mutableStateOf(false) }
    val showPicker = remember { mutableStateOf(false) }
    // Keying remember on the selected value builds a new derived state whenever the selection
    // changes.
    val organizationDerived = remember(selectedOrganization.value) { derivedStateOf(StateSelector(29, selectedOrganization)) }
    val loanIndex = loanStore.loanIndex.collectAsState(emptyMap())
    val loans = loanStore.loans.collectAsState(emptyList())
    // The loans and memberships derived states are rebuilt the same way, each time the collected
    // value they are keyed on changes.
    val loansDerived = remember(loans.value) { derivedStateOf(StateSelector(27, loans)) }
    val membershipsDerived = remember(memberships.value) { derivedStateOf(StateSelector(28, memberships)) }
    // True only when exactly one organization exists; an empty list gives false.
    val singleOrganization = organizations.size == 1
    // The key list must name every input that MembershipActions kind 11 reads. A missing key leaves a stale
    // filtered list after that input changes.
    val filteredGroups = remember(selectedOrganization.value, map, memberships.value, searchQuery.value, groups, loans.value) {
        // The derived value is cast to State<List<Group>> without a check, so MembershipActions
        // must yield a list of Group for later reads to work.
        derivedStateOf(MembershipActions(map, groups, selectedOrganization, memberships, searchQuery, loans, 11)) as State<List<Group>>
    }
    // Paging re-derives when the filtered list or the visible count changes; GroupPager gets both
    // states and the number 3.
    val pagedGroups = remember(filteredGroups.value, visibleCount.value) {
        derivedStateOf(GroupPager(filteredGroups, visibleCount, 3))
    }
    // The paged value is destructured into whether more groups remain and the slice to show now.
    val (hasMore, visibleGroups) = pagedGroups.value
    val isWide = isLargeScreen(LocalConfiguration.current)
    // Horizontal padding is 40.dp on large screens and 20.dp elsewhere, using the same check that
    // ContentCard uses.
    val horizontalPadding = if (isWide) 40.dp else 20.dp
    val listState = rememberLazyListState()
    val contentScope = rememberCoroutineScope()
    // Starts at 0.dp and is passed to the body as mutable state.
    val measuredHeight = remember { mutableStateOf(0.dp) }
    // Keyed on organizations, so it runs on first composition and again each time the list
    // changes, letting syncSelectedOrganization reconcile the saved selection with the new list.
    LaunchedEffect(organizations) {
        syncSelectedOrganization(organizations, selectedOrganization)
    }
    // The picker is drawn only while showPicker is true. Choosing an organization stores it and
    // clears the flag, and the other dismiss callbacks only clear the flag. The transparent sheet
    // background and zero elevation leave all drawing to the sheet content, over a 40% dark scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            if (showPicker.value) OrganizationPickerSheet(organizations, selectedOrganization.value as Organization?, { selectedOrganization.value = it; showPicker.value = false }, { showPicker.value = false }, { showPicker.value = false }, {}, false, false)
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = AppColors.Dark.copy(alpha = 0.4f),
    ) {
        // searchQuery and showDetails appear twice in this argument list, so both pairs of
        // parameters receive the same state objects.
        CommunityDetailBody(
            organizations, selectedOrganization, searchQuery, showDetails, loansDerived, showPicker, navController,
            actionInvoker, elriDexRef, secondaryRef, avatar, profile, value, listState, accessState,
            profileActions, isWide, searchQuery, showDetails, scope, sheetState, singleOrganization,
            visibleGroups, removeFavorite, addFavorite, groupDispatcher, hasMore, visibleCount, measuredHeight,
            dispatcher, secondaryDispatcher, horizontalPadding, selectionState, membershipsDerived, loanIndex,
            filteredGroups, organizationDerived, contentScope, groups, map, tertiaryRef, memberships,
        )
    }
}

/**
 * The default title is the organization_groups string formatted with the organization's name; the
 * add button sends action kind 0 to the controller.
 */
@Composable
fun OrganizationTitle(organization: Organization, controller: CommunityController, title: String = stringResource(R.string.organization_groups, organization.name)) {
    // The icon's 114.dp size includes its 30.dp top and 10.dp bottom padding, so the drawn glyph
    // is smaller than that.
    Icon(
        painterResource(R.drawable.ic_organization_title),
        null,
        Modifier.size(114.dp).padding(top = 30.dp, bottom = 10.dp),
        AppColors.Dark,
    )
    Text(
        title,
        color = AppColors.Muted,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle2,
    )
    Spacer(Modifier.height(20.dp))
    AppButton(
        text = stringResource(R.string.create_group_short),
        color = MaterialTheme.colors.primary,
        iconRes = R.drawable.ic_add,
        onClick = CommunityControllerAction(controller, 0),
        showBorder = false,
    )
}

/**
 * Renders one group: a name row with a favourite toggle, an optional organization line, then
 * either a deletion notice or a stats legend, and finally invite and open buttons.
 * showOrganization defaults to false.
 */
@Composable
fun GroupCard(group: Group, organization: Organization, dispatcher: CallbackDispatcher, secondaryDispatcher: CallbackDispatcher, role: UserRole, canInvite: Boolean, groupDispatcher: CallbackDispatcher, addFavorite: GroupCallback, removeFavorite: GroupCallback, isFavorite: Boolean, showOrganization: Boolean = false) {
    val scope = rememberCoroutineScope()
    // The invite-in-progress flag is local to each card, so an invite running on one card does not
    // disable another card's button.
    val inviteInProgress = remember { mutableStateOf(false) }
    val fontFamily = AppFonts.Main
    val dark = AppColors.Dark
    Row(
        Modifier.fillMaxWidth().height(44.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            group.name,
            Modifier.weight(1f),
            color = dark,
            fontSize = 22.sp,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // FavoriteToggleAction receives both callbacks and the current isFavorite value, and the
        // icon is drawn from that same isFavorite value.
        IconButton(
            onClick = FavoriteToggleAction(1, addFavorite, group, removeFavorite, isFavorite),
            modifier = Modifier.testTag("communityAddRemoveFavoriteButton"),
        ) {
            FavoriteToggleIcon(isFavorite)
        }
    }
    if (showOrganization) {
        Row(Modifier.fillMaxWidth().padding(start = 5.dp)) {
            val organizationName = organization.name
            // An empty organization name is shown as "N/A".
            Text(
                if (organizationName.isEmpty()) "N/A" else organizationName,
                color = dark,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
    Spacer(Modifier.height(10.dp))
    // Only deleted groups viewed by a permitted role get the deletion block; every other case,
    // including a deleted group seen by a lower role, shows the three legend rows.
    if (group.isDeleted && role <= UserRole.Teacher) {
        Spacer(Modifier.height(25.dp))
        val daysUntilDeletion = group.daysUntilDeletion
        // When no day count is known the countdown is skipped and only the legend title is drawn.
        if (daysUntilDeletion != null) {
            // toInt() truncates, and the singular string is chosen only when the result is exactly
            // 1; for example 1 gives group_deleted_in_day while 0 or 2 give group_deleted_in_days.
            val days = daysUntilDeletion.toInt()
            Text(
                stringResource(if (days == 1) R.string.group_deleted_in_day else R.string.group_deleted_in_days, days),
                Modifier.padding(bottom = 20.dp),
                color = AppColors.Warning,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
            )
        }
        Text(
            stringResource(R.string.stats_legend_title),
            Modifier.padding(bottom = 20.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption,
        )
        Spacer(Modifier.height(20.dp))
    } else {
        // The minutes row uses IconTitleRow's default tint, while stars and streak pass explicit
        // colours.
        IconTitleRow(R.drawable.ic_minutes, R.string.legend_minutes)
        IconTitleRow(R.drawable.ic_star, R.string.legend_stars, Color(0xFFFDC62F))
        IconTitleRow(R.drawable.ic_streak, R.string.legend_streak, AppColors.Warning)
    }
    Spacer(Modifier.height(18.dp))
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        // Both the role check and canInvite must pass before the invite button is composed at all.
        if (role <= UserRole.Teacher && canInvite) {
            // The button is disabled while an invite is in flight or the group is deleted; a
            // deleted group also gets a muted border.
            val inviteEnabled = !inviteInProgress.value && !group.isDeleted
            IconButton(
                onClick = InviteClickAction(scope, inviteInProgress, dispatcher, group, secondaryDispatcher, 15),
                modifier = Modifier.padding(end = 8.dp)
                    .border(1.dp, if (group.isDeleted) AppColors.Muted else dark, AppShapes.Rounded)
                    .testTag("communityInviteToGroupButton"),
                enabled = inviteEnabled,
            ) {
                InviteButtonContent(group, inviteInProgress)
            }
        }
        // The go-to-group button shows for every role and state, and sends kind 27 with the group
        // through groupDispatcher.
        AppButton(
            text = stringResource(R.string.go_to_group),
            modifier = Modifier.testTag("communityGoToGroupButton"),
            iconRes = R.drawable.ic_arrow_right,
            onClick = GroupOpenAction(27, groupDispatcher, group),
            showBorder = false,
        )
    }
}

/**
 * Has the same icon, text and button layout as OrganizationTitle, but shows the no-join-codes
 * message and navigates through the fragment reference with kind 0 instead of calling the
 * controller.
 */
@Composable
fun NoGroupsView(reference: ElriDexFragmentReference) {
    Icon(
        painterResource(R.drawable.ic_organization_title),
        null,
        Modifier.size(114.dp).padding(top = 30.dp, bottom = 10.dp),
        AppColors.Dark,
    )
    Text(
        stringResource(R.string.no_join_codes),
        color = AppColors.Muted,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle2,
    )
    Spacer(Modifier.height(20.dp))
    AppButton(
        text = stringResource(R.string.enter_join_code),
        color = MaterialTheme.colors.primary,
        iconRes = R.drawable.ic_add,
        onClick = NavigationAction(reference, 0),
        showBorder = false,
    )
}
