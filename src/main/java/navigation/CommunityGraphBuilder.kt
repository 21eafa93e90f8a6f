/*
 * Registers two destinations on a navigation graph: "community" and AppRoutes.CREATE_GROUP. The
 * constructor stores twenty dependencies, several in fields typed Any or MutableState<Any?>.
 * invoke casts those fields back to the types the constructor took, builds CommunityRouteContent
 * and ScreenContentLambda2 from them, wraps each in composableLambdaInstance and registers it
 * through NavUiHelper.composableRoute. The two routes are built from the same references, so a
 * state or controller changed through one destination is the one the other sees.
 */
package navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import app.routes.AppRoutes
import app.screens.NavUiHelper
import app.checkout.ui2.CommunityRouteContent
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import app.library3.ObservableStateWrapper
import elridex.ElriDexFragmentReference
import app.audio.CallbackDispatcher
import community.groups.CommunityViewModel
// The create-group route's content is the last kind of ScreenContentLambda2 (it reads the orgId
// argument of AppRoutes.CREATE_GROUP and shows the group creation screen).
import app.ui.loans.ScreenContentLambda2

/**
 * The community navigation graph: the "community" route and the create-group route. Split out of
 * app/ui/loans/AppNavGraph.kt, where R8 had merged it with the home graph (caseIndex 1 there);
 * CommunityNavContent builds it under this name.
 */
class CommunityGraphBuilder : (NavGraphBuilder) -> Unit {
    /**
     * The only constructor sets this to 1, and invoke's when has only an else branch, so the value
     * never changes what gets registered.
     */
    val caseIndex: Int
    /**
     * Holds the ObservableStateWrapper; invoke casts it back and passes it to both routes as the
     * event handler.
     */
    val viewModel: Any
    val navController: NavHostController
    val onSignedIn: app.checkout.ui2.ActionInvoker
    val onBecomeGuest: Any
    val onboardingPrefs: Any
    val uiState: Any
    /**
     * Holds the CommunityViewModel, not a flag; both routes receive it.
     */
    val canExit: Any
    val isRefreshing: Any
    val isSubMenuVisible: Any
    /**
     * Holds the ModalBottomSheetState that both routes receive.
     */
    val selectedFileIndex: Any
    val playerViewModel: MutableState<Any?>
    val advancedPrefs: MutableState<Any?>
    val sentencesAdapter: MutableState<Any?>
    val onRemoved: MutableState<Any?>
    val selectedBookTitle: MutableState<Any?>
    val playerTab: MutableState<Any?>
    /**
     * Holds the (Boolean) -> Unit callback that both routes receive as the feed controller.
     */
    val onDeleted: Any
    val deleteBookTitle: MutableState<Any?>
    /**
     * Declared Any although the constructor takes a MutableState; invoke casts it back before
     * handing it to the community route.
     */
    val sliderWindowState: Any
    val windowHeight: MutableState<Any?>

    /**
     * Parameters come in the order CommunityRouteContent takes them in invoke. The assignments
     * below run in a different order, which is harmless because nothing reads a field during
     * construction.
     */
    constructor(
        onSignedIn: app.checkout.ui2.ActionInvoker,
        playerViewModel: MutableState<Any?>,
        advancedPrefs: MutableState<Any?>,
        sentencesAdapter: MutableState<Any?>,
        onRemoved: MutableState<Any?>,
        selectedBookTitle: MutableState<Any?>,
        playerTab: MutableState<Any?>,
        deleteBookTitle: MutableState<Any?>,
        windowHeight: MutableState<Any?>,
        sliderWindowState: MutableState<Any?>,
        navController: NavHostController,
        viewModel: ObservableStateWrapper,
        onBecomeGuest: ElriDexFragmentReference,
        onboardingPrefs: ElriDexFragmentReference,
        uiState: ElriDexFragmentReference,
        isRefreshing: CallbackDispatcher,
        isSubMenuVisible: CallbackDispatcher,
        onDeleted: (Boolean) -> Unit,
        canExit: CommunityViewModel,
        selectedFileIndex: ModalBottomSheetState
    ) {
        caseIndex = 1
        this.viewModel = viewModel
        this.navController = navController
        this.onSignedIn = onSignedIn
        this.onBecomeGuest = onBecomeGuest
        this.onboardingPrefs = onboardingPrefs
        this.uiState = uiState
        this.canExit = canExit
        this.isRefreshing = isRefreshing
        this.isSubMenuVisible = isSubMenuVisible
        this.selectedFileIndex = selectedFileIndex
        this.playerViewModel = playerViewModel
        this.advancedPrefs = advancedPrefs
        this.sentencesAdapter = sentencesAdapter
        this.onRemoved = onRemoved
        this.selectedBookTitle = selectedBookTitle
        this.playerTab = playerTab
        this.onDeleted = onDeleted
        this.deleteBookTitle = deleteBookTitle
        this.sliderWindowState = sliderWindowState
        this.windowHeight = windowHeight
    }

    /**
     * Registers the community route first and the create-group route second; each builds its
     * content from the fields as they stand at call time.
     */
    override fun invoke(builder: NavGraphBuilder) {
        when (caseIndex) {
            else -> {
                // These casts hold only for an instance from the twenty-argument constructor,
                // whose fields carry the community controllers and actions.
                val feedController = onDeleted as (Boolean) -> Unit
                val eventHandler = viewModel as ObservableStateWrapper
                val onBecomeGuestAction = onBecomeGuest as ElriDexFragmentReference
                val onboardingPrefsAction = onboardingPrefs as ElriDexFragmentReference
                val uiStateAction = uiState as ElriDexFragmentReference
                // The same view model instance goes to both destinations.
                val communityViewModel = canExit as CommunityViewModel
                val isRefreshingAction = isRefreshing as CallbackDispatcher
                val isSubMenuVisibleAction = isSubMenuVisible as CallbackDispatcher
                val sliderWindowStateValue = sliderWindowState as MutableState<Any?>
                val selectedFileIndexValue = selectedFileIndex as ModalBottomSheetState
                // This route receives every community dependency in the same order the constructor
                // takes them.
                val communityContent = CommunityRouteContent(
                    onSignedIn,
                    playerViewModel,
                    advancedPrefs,
                    sentencesAdapter,
                    onRemoved,
                    selectedBookTitle,
                    playerTab,
                    deleteBookTitle,
                    windowHeight,
                    sliderWindowStateValue,
                    navController,
                    eventHandler,
                    onBecomeGuestAction,
                    onboardingPrefsAction,
                    uiStateAction,
                    isRefreshingAction,
                    isSubMenuVisibleAction,
                    feedController,
                    communityViewModel,
                    selectedFileIndexValue
                )
                // Each route's composableLambdaInstance gets its own constant key, and true marks
                // the lambda as tracked so the composer can recompose it. Reusing one key for both
                // routes would merge their groups.
                NavUiHelper.composableRoute(builder, "community", composableLambdaInstance(1648595768, true, communityContent))
                // The final 5 selects which content this ScreenContentLambda2 instance renders.
                val groupContent = ScreenContentLambda2(
                    eventHandler,
                    communityViewModel,
                    selectedFileIndexValue,
                    sentencesAdapter,
                    feedController,
                    navController,
                    isRefreshingAction,
                    5
                )
                // The create-group content gets seven of the community route's dependencies, the
                // same instances, plus the selector 5.
                NavUiHelper.composableRoute(builder, AppRoutes.CREATE_GROUP, composableLambdaInstance(1574147105, true, groupContent))
            }
        }
    }
}
