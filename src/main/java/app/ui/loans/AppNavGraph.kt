/*
 * Builds a function over NavGraphBuilder that registers four composable destinations, in the order
 * home, LOANS, RESERVATIONS, MY_LIST, but only when caseIndex is 0. The constructor keeps its
 * arguments in fields typed Any or MutableState. invoke casts them back and builds one content
 * object per route. The same view model, NavHostController, NavigationHost, coroutine scope and
 * MutableState objects go to several route contents, so state one screen writes is read by the
 * others. The only constructor sets caseIndex to 0.
 */
package app.ui.loans

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import com.dorbelia.core.models.ICheckoutBook
import elridex.ElriDexFragmentReference
import app.home.LoanViewModel
import app.routes.AppRoutes
import app.screens.NavUiHelper
import app.elridex.ActionFunctionRef
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.compose.composable
import app.projects.GroupListState
import com.dorbelia.library.home.loansRoute
import app.navigation.NavigationHost

// Registers the routes of a navigation graph; caseIndex 0 is the home graph, any other value the community graph.
// The community graph (the other value) stands split out in navigation/CommunityGraphBuilder.kt.
class AppNavGraph : (NavGraphBuilder) -> Unit {
    /**
     * Fixed at 0 by the constructor; for any other value invoke leaves the builder untouched.
     */
    val caseIndex: Int
    /**
     * Typed Any but only ever assigned a LoanViewModel, which invoke relies on when it casts this
     * field.
     */
    val viewModel: Any
    val navController: NavHostController
    val onSignedIn: NavigationHost
    /**
     * Assigned the constructor's ActionFunctionRef; invoke casts it back to that type and passes
     * it as the session.
     */
    val onBecomeGuest: kotlin.jvm.internal.FunctionReferenceImpl
    val onboardingPrefs: Any
    val uiState: Any
    val canExit: Any
    val isRefreshing: Any
    val isSubMenuVisible: Any
    val selectedFileIndex: Any
    val playerViewModel: MutableState<Any?>
    val advancedPrefs: MutableState<Any?>
    val sentencesAdapter: MutableState<Any?>
    val onRemoved: MutableState<Any?>
    val selectedBookTitle: MutableState<Any?>
    val playerTab: MutableState<Any?>
    /**
     * Holds the CoroutineScope the constructor took; invoke hands it to the home, loans and
     * paper-checkout contents.
     */
    val onDeleted: Any
    val deleteBookTitle: MutableState<Any?>
    /**
     * Holds the function taking an ICheckoutBook; invoke passes it as openBook to the home and
     * loans contents and the paper-checkout handler.
     */
    val sliderWindowState: Any
    val windowHeight: MutableState<Any?>

    /**
     * Each route gets its own content object, built on each call, from the same shared fields.
     */
    override fun invoke(builder: NavGraphBuilder) {
        when (caseIndex) {
            0 -> {
                // These casts cannot fail: every field is a val set only by the constructor, whose
                // parameter types match the cast targets.
                val scope = onDeleted as CoroutineScope
                val openBook = sliderWindowState as (ICheckoutBook) -> Any?
                val session = onBecomeGuest as ActionFunctionRef
                val isRefreshingAction = isRefreshing as ElriDexFragmentReference
                val isSubMenuVisibleAction = isSubMenuVisible as ElriDexFragmentReference
                val selectedFileIndexAction = selectedFileIndex as ElriDexFragmentReference
                @Suppress("UNCHECKED_CAST")
                val onboardingPrefsState = onboardingPrefs as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val uiStateValue = uiState as MutableState<Any?>
                // The one view model instance is shared by every route registered below.
                val loanViewModel = viewModel as LoanViewModel
                // Arguments are positional and must follow HomeScreenContent's constructor order
                // exactly; swapping two MutableState arguments compiles but mixes up screen state.
                val homeContent = HomeScreenContent(
                    loanViewModel,
                    session,
                    playerViewModel,
                    advancedPrefs,
                    isRefreshingAction,
                    isSubMenuVisibleAction,
                    sentencesAdapter,
                    navController,
                    onSignedIn,
                    selectedFileIndexAction,
                    onRemoved,
                    selectedBookTitle,
                    playerTab,
                    deleteBookTitle,
                    windowHeight,
                    scope,
                    openBook,
                    onboardingPrefsState,
                    uiStateValue
                )
                // The home destination is registered under the literal "home", not an AppRoutes
                // constant; the number is the Compose group key for this lambda.
                NavUiHelper.composableRoute(builder, "home", composableLambdaInstance(-187823271, true, homeContent))
                @Suppress("UNCHECKED_CAST")
                val canExitState = canExit as MutableState<Any?>
                // playerTab, onboardingPrefs and uiState are viewed as List, GroupListState? and
                // Boolean states; generic casts are unchecked, so a mismatched value only fails
                // when the loans content reads it.
                @Suppress("UNCHECKED_CAST")
                val loansContent = LoanRouteContent(
                    loanViewModel,
                    canExitState,
                    advancedPrefs,
                    playerTab as MutableState<List<*>>,
                    onboardingPrefsState as MutableState<GroupListState?>,
                    uiStateValue as MutableState<Boolean>,
                    scope,
                    openBook,
                    sentencesAdapter,
                    navController,
                    onSignedIn,
                    isSubMenuVisibleAction,
                    selectedFileIndexAction,
                    onRemoved,
                    selectedBookTitle,
                    playerViewModel
                )
                // The user's paper checkouts (the way in to logged paper books) stay above it (HomeRoutes.kt's loansRoute), tapped
                // through the loans' handler (the home route's MaterialClickHandler, same inputs).
                val onPaperCheckout = MaterialClickHandler(loanViewModel, scope, openBook, advancedPrefs, sentencesAdapter, 0)
                // The route's content is the compiler's composable lambda, registered as it is (wrapped again in
                // composableLambdaInstance, Kotlin's function-arity check takes it for a two-argument lambda).
                builder.composable(AppRoutes.LOANS, content = loansRoute(loanViewModel, onPaperCheckout, loansContent))
                // Shares canExitState with the loans content, so both screens see one value.
                val reservationsContent = LoanScreenContent(
                    canExitState,
                    loanViewModel,
                    session,
                    advancedPrefs,
                    navController,
                    onSignedIn,
                    isSubMenuVisibleAction,
                    selectedFileIndexAction,
                    onRemoved,
                    selectedBookTitle
                )
                // Registered under AppRoutes.RESERVATIONS with its own fixed group key.
                NavUiHelper.composableRoute(builder, AppRoutes.RESERVATIONS, composableLambdaInstance(1676190993, true, reservationsContent))
                // By position, canExitState becomes titleState, windowHeight becomes booksState
                // (read there as a List), uiStateValue becomes isRefreshing (read as Boolean),
                // onSignedIn onIsRefreshingChange, onRemoved snackbarMessage and selectedBookTitle
                // bookIdToDelete.
                val myListContent = MyListScreenContent(
                    loanViewModel,
                    session,
                    canExitState,
                    windowHeight,
                    uiStateValue,
                    navController,
                    onSignedIn,
                    isSubMenuVisibleAction,
                    selectedFileIndexAction,
                    onRemoved,
                    selectedBookTitle
                )
                // Registered last under AppRoutes.MY_LIST.
                NavUiHelper.composableRoute(builder, AppRoutes.MY_LIST, composableLambdaInstance(1754312082, true, myListContent))
            }
        }
    }

    /**
     * Callers pass values by position; each is stored as the reference given, so the caller's
     * MutableState objects stay shared with the routes.
     */
    constructor(
        viewModel: LoanViewModel,
        onBecomeGuest: ActionFunctionRef,
        playerViewModel: MutableState<Any?>,
        advancedPrefs: MutableState<Any?>,
        isRefreshing: ElriDexFragmentReference,
        isSubMenuVisible: ElriDexFragmentReference,
        sentencesAdapter: MutableState<Any?>,
        navController: NavHostController,
        onSignedIn: NavigationHost,
        selectedFileIndex: ElriDexFragmentReference,
        onRemoved: MutableState<Any?>,
        selectedBookTitle: MutableState<Any?>,
        playerTab: MutableState<Any?>,
        deleteBookTitle: MutableState<Any?>,
        windowHeight: MutableState<Any?>,
        onDeleted: CoroutineScope,
        sliderWindowState: (ICheckoutBook) -> Any?,
        onboardingPrefs: MutableState<Any?>,
        uiState: MutableState<Any?>,
        canExit: MutableState<Any?>
    ) {
        // The only place caseIndex is set.
        caseIndex = 0
        this.viewModel = viewModel
        this.onBecomeGuest = onBecomeGuest
        this.playerViewModel = playerViewModel
        this.advancedPrefs = advancedPrefs
        this.isRefreshing = isRefreshing
        this.isSubMenuVisible = isSubMenuVisible
        this.sentencesAdapter = sentencesAdapter
        this.navController = navController
        this.onSignedIn = onSignedIn
        this.selectedFileIndex = selectedFileIndex
        this.onRemoved = onRemoved
        this.selectedBookTitle = selectedBookTitle
        this.playerTab = playerTab
        this.deleteBookTitle = deleteBookTitle
        this.windowHeight = windowHeight
        this.onDeleted = onDeleted
        this.sliderWindowState = sliderWindowState
        this.onboardingPrefs = onboardingPrefs
        this.uiState = uiState
        this.canExit = canExit
    }
}
