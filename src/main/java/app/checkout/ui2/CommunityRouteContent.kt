/*
 * Renders the detail screen for one navigation destination from the animation scope, back stack
 * entry, composer and change flags it is given. It has no skip check, so it recomposes every time
 * it is invoked. It first calls ObserveState on the view model, then reads the shared MutableState
 * holders, builds the join-code and group callbacks, and passes everything to
 * CommunityDetailScreen. The state values are read during composition, so a write to any of these
 * holders makes this content recompose.
 */
package app.checkout.ui2

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavController
import app.audio.CallbackDispatcher
import androidx.compose.runtime.Composer
import elridex.ElriDexFragmentReference
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import app.projects.GroupListState
import app.library3.ObservableStateWrapper
import observers.ObserveState
import app.reader.ui.BookClickLambda
import community.groups.CommunityViewModel
import community.groups.GroupCallback
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

class CommunityRouteContent(
    val onBack: ActionInvoker,
    val titleState: MutableState<Any?>,
    val subtitleState: MutableState<Any?>,
    val membersState: MutableState<Any?>,
    val profileState: MutableState<Any?>,
    val groupsState: MutableState<Any?>,
    val orgsState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val refreshState: MutableState<Any?>,
    val scaffoldState: MutableState<Any?>,
    val navigator: NavController,
    val viewModel: ObservableStateWrapper,
    val imageLoader: ElriDexFragmentReference,
    val imageCache: ElriDexFragmentReference,
    val avatarLoader: ElriDexFragmentReference,
    val onOpen: CallbackDispatcher,
    val onClose: CallbackDispatcher,
    val snackbarHost: (Boolean) -> Unit,
    val joinCodeFetcher: CommunityViewModel,
    val themeHolder: ModalBottomSheetState,
) : (AnimatedContentScope, NavBackStackEntry, Any?, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composerArg: Any?,
        changed: Int,
    ) {
        val composer = composerArg as Composer
        ObserveState(viewModel, composer, 0)
        // Nullable casts: members, profile, groups, organizations and avatar below may be null. A
        // value of any other type throws ClassCastException.
        val members = membersState.value as List<*>?
        val profile = profileState.value as BaseProfile?
        val groups = groupsState.value as List<*>?
        val organizations = orgsState.value as Map<*, *>?
        val onBookClick = BookClickLambda(7, snackbarHost, navigator)
        // Bound reference to joinCodeFetcher.getOrCreateJoinCode. Its JVM descriptor shows it
        // takes a String and returns an RxJava Single, so the screen receives a callable, not a
        // result.
        val getOrCreateJoinCode =
            CallbackDispatcher(
                1,
                joinCodeFetcher,
                CommunityViewModel::class.java,
                "getOrCreateJoinCode",
                "getOrCreateJoinCode(Ljava/lang/String;)Lio/reactivex/rxjava3/core/Single;",
                0,
                17,
            )
        // Non-null casts: flagState must hold a GroupListState and refreshState a Boolean. A null
        // or another type here makes composition fail with an exception.
        val groupListState = flagState.value as GroupListState
        // The two GroupCallback instances differ only in their kind argument, 1 and 2. Both are
        // rebuilt on every composition.
        val openCallback = GroupCallback(joinCodeFetcher, 1)
        val closeCallback = GroupCallback(joinCodeFetcher, 2)
        val avatar = scaffoldState.value as Avatar?
        val isRefreshing = refreshState.value as Boolean
        // Arguments are positional and must match CommunityDetailScreen's parameter order. The
        // last three integers fill the slots that CommunityScreenHost fills with its change and
        // default masks.
        CommunityDetailScreen(
            navigator,
            onBack,
            imageLoader,
            imageCache,
            members,
            profile,
            groups,
            organizations,
            avatarLoader,
            onBookClick,
            getOrCreateJoinCode,
            onOpen,
            onClose,
            groupListState,
            themeHolder,
            openCallback,
            closeCallback,
            joinCodeFetcher.membershipHelpers,
            avatar,
            titleState,
            subtitleState,
            isRefreshing,
            composer,
            19169352,
            134250496,
            0,
        )
    }
}
