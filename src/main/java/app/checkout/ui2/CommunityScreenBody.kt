package app.checkout.ui2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.compose.runtime.currentComposer
import app.projects.GroupListState
import app.routes.AppRoutes
import com.bumptech.glide.GroupScreens
import app.audio.CallbackDispatcher
import app.library3.ObservableStateWrapper
import app.profile.ProfileViewModel
import app.reader.ui.BookClickLambda
import app.ui.library.LibraryScreens
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import community.groups.CommunityViewModel
import community.groups.GroupCallback
import elridex.ElriDexFragmentReference

/**
 * The community tab's navigation host (CommunityContent's body; compiled form:
 * CommunityNavContent, whose graph navigation/CommunityGraphBuilder builds): the "community" route
 * shows the message line and [CommunityDetailScreen] with the collected states (the create-group
 * route, the group form of [GroupScreens.showGroupSelection]), as the compiled
 * route (CommunityRouteContent) hands them on: the view model's getOrCreateJoinCode as the invite
 * action, the fragment's show-join-code ([dispatcher]) and open-group ([secondaryDispatcher])
 * actions, the view model's favourite add/remove callbacks and its memberships store.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommunityScreenBody(
    actionInvoker: ActionInvoker,
    favoriteGroups: State<List<Group>>,
    avatar: State<Avatar?>,
    organizations: State<List<Organization>>,
    profile: State<BaseProfile>,
    groups: State<List<Group>>,
    groupIndex: State<Map<String, List<Group>>>,
    memberships: State<MergedMemberships?>,
    showIntro: State<Boolean>,
    selectedTab: MutableState<Int>,
    navController: NavHostController,
    loanState: ObservableStateWrapper,
    elriDexRef: ElriDexFragmentReference,
    secondaryRef: ElriDexFragmentReference,
    tertiaryRef: ElriDexFragmentReference,
    dispatcher: CallbackDispatcher,
    secondaryDispatcher: CallbackDispatcher,
    profileViewModel: ProfileViewModel,
    viewModel: CommunityViewModel,
    sheetState: ModalBottomSheetState,
) {
    NavHost(navController, startDestination = "community") {
        composable("community") {
            @Suppress("UNCHECKED_CAST")
            LibraryScreens.ErrorMessage(loanState as MutableState<String>)
            val getOrCreateJoinCode = CallbackDispatcher(
                1, viewModel, CommunityViewModel::class.java, "getOrCreateJoinCode",
                "getOrCreateJoinCode(Ljava/lang/String;)Lio/reactivex/rxjava3/core/Single;", 0, 17,
            )
            CommunityDetailScreen(
                navController, actionInvoker, elriDexRef, secondaryRef, organizations.value, profile.value,
                groups.value, groupIndex.value, tertiaryRef, BookClickLambda(7, profileViewModel, navController),
                getOrCreateJoinCode, dispatcher, secondaryDispatcher, GroupListState.Default, sheetState,
                GroupCallback(viewModel, 1), GroupCallback(viewModel, 2), viewModel.membershipHelpers,
                avatar.value, favoriteGroups, memberships, showIntro.value,
            )
        }
        // The create-group route of an organization (its orgId argument): the group is made, then
        // its join code, which the fragment shows ([dispatcher]) once this route is left.
        composable(AppRoutes.CREATE_GROUP) { entry ->
            @Suppress("UNCHECKED_CAST")
            LibraryScreens.ErrorMessage(loanState as MutableState<String>)
            val orgId = entry.arguments?.getString("orgId")
            val organization = organizations.value.firstOrNull { it.id == orgId }
            GroupScreens.showGroupSelection(
                { navController.popBackStack() }, organization, sheetState,
                viewModel.groupRepository::createGroup, viewModel.groupRepository::createCode,
                { code -> navController.popBackStack(); dispatcher(code) }, currentComposer, 0, 0,
            )
        }
    }
}
