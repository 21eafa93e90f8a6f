/*
 * Supplies the content of one navigation route: invoke receives the animated scope, back-stack
 * entry and composer and runs render with that composer. render reads the current values of the
 * captured states (book list, groups, organizations, checkouts, offline flag, library cards) and
 * hands them to HomeScreens.HomeContent. Alongside them it passes callback objects built from the
 * view model, navigator, page state and coroutine scope. The states are read inside a composable,
 * so changes to them reach HomeContent when it recomposes.
 */
package app.ui.loans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.elridex.ActionFunctionRef
import com.dorbelia.core.models.ICheckoutBook
import elridex.ElriDexFragmentReference
import androidx.compose.animation.AnimatedContentScope
import app.navigation.NavigationHost
import kotlinx.coroutines.CoroutineScope
import app.home.LoanViewModel
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import app.projects.GroupListState
import com.dorbelia.core.models.BaseProfile

// HomeScreen() entry-scope content (HomeScreenContent)
internal class HomeScreenContent(
    val viewModel: LoanViewModel,
    val preferences: ActionFunctionRef,
    val selectedTab: MutableState<Any?>,
    val shelves: MutableState<Any?>,
    val sleepTimer: ElriDexFragmentReference,
    val reservations: ElriDexFragmentReference,
    val loanStatus: MutableState<Any?>,
    val navigator: NavHostController,
    val pageState: NavigationHost,
    val audioState: ElriDexFragmentReference,
    val libraryCards: MutableState<Any?>,
    val cardSelection: MutableState<Any?>,
    val bookList: MutableState<Any?>,
    val groups: MutableState<Any?>,
    val organizations: MutableState<Any?>,
    val scope: CoroutineScope,
    val dialogState: (ICheckoutBook) -> Any?,
    val checkouts: MutableState<Any?>,
    val offlineMode: MutableState<Any?>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /** The route's content as the home graph registers it (composableLambdaInstance): [render] with the route's composer. */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Wrapping render in a composable lambda and casting it to (Composer, Int) -> Unit lets
        // invoke call it directly with the composer it was given. The changed value it receives is
        // not forwarded; 0 is passed instead.
        val block: @Composable () -> Unit = { render(scope, entry) }
        (block as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Every state value is cast to the type HomeContent expects. A state holding anything else
     * makes the cast throw during composition: offlineMode must hold a Boolean, libraryCards a
     * BaseProfile, checkouts a GroupListState, and the three list states must hold non-null lists.
     */
    @Composable
    fun render(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The groups list feeds the reservations slot and the organizations list feeds myList.
        // NavActionLambda and NavigateLambda each get their own index per destination. The shelves
        // state is passed both as popupVisible and into MaterialClickHandler, so the dismiss
        // handler and the popup share it.
        HomeScreens.HomeContent(
            header = composableLambda(currentComposer, -1418623047, true, SettingsContentLambda(navigator, pageState, reservations, audioState, viewModel, libraryCards, cardSelection, 0)),
            readingNow = bookList.value as List<*>,
            reservations = groups.value as List<*>,
            myList = organizations.value as List<*>,
            onOpen = viewModel::getCoverUrl,
            onRemove = AvatarCallbackLambda(viewModel, 0),
            onRetry = CreateRangeToContinuation(0, this.scope, viewModel),
            onDismiss = MaterialClickHandler(viewModel, this.scope, dialogState, shelves, loanStatus, 0),
            materialDownloadState = viewModel.downloadStatuses,
            loanProgressState = viewModel.wishState,
            onOpenDetails = preferences,
            onShowReadingNow = NavActionLambda(navigator, 0),
            onShowReservations = NavActionLambda(navigator, 1),
            onShowMyList = NavActionLambda(navigator, 2),
            onOpenSecondary = viewModel.connectionObserver::canRenewLoan,
            onReserve = CheckoutResultHandler(this.scope, viewModel, 0),
            onCancelReservation = CheckoutResultHandler(this.scope, viewModel, 1),
            onSelect = viewModel::onReservationClick,
            onTabChange = viewModel::canLoan,
            showOfflinePopupState = selectedTab,
            popupVisible = shelves,
            popup = checkouts.value as GroupListState,
            onLogin = NavigateLambda(pageState, 0),
            isOffline = offlineMode.value as Boolean,
            onSignIn = NavigateLambda(pageState, 1),
            onRefresh = NavigateLambda(pageState, 2),
            profile = libraryCards.value as BaseProfile,
            anonymousRoute = sleepTimer,
            loggedInRoute = reservations,
            popupType = loanStatus,
            composer = currentComposer,
            changed = 0,
            changed1 = 0,
            changed2 = 0,
        )
    }
}
