package app.ui.loans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.elridex.ActionFunctionRef
import elridex.ElriDexFragmentReference
import androidx.compose.animation.AnimatedContentScope as AnimatedScope
import app.callbacks.NavigationCallbacks
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.home.LoanViewModel
import app.navigation.RouteController
import app.reader2.ReaderCallbackFunction
import app.groups.GroupListState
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
    val navigator: RouteController,
    val pageState: NavigationCallbacks,
    val audioState: ElriDexFragmentReference,
    val libraryCards: MutableState<Any?>,
    val cardSelection: MutableState<Any?>,
    val bookList: MutableState<Any?>,
    val groups: MutableState<Any?>,
    val organizations: MutableState<Any?>,
    val scope: ScopeHolder,
    val dialogState: ReaderCallbackFunction,
    val checkouts: MutableState<Any?>,
    val offlineMode: MutableState<Any?>,
) {
    /**
     * Reads several states through .value, so this content recomposes when any of them changes.
     */
    @Composable
    fun render(scope: AnimatedScope, entry: NavBackStackEntry) {
        // Each handler is built fresh per recomposition and picks its behaviour by the trailing
        // kind number, so the same class with a different kind is a different action.
        HomeScreens.HomeContent(
            onFilterClick = CollapseToEndContinuation(navigator, pageState, reservations, audioState, viewModel, libraryCards, cardSelection, 0),
            books = bookList.value as List<*>,
            groupTimelines = groups.value as List<*>,
            orgTimelines = organizations.value as List<*>,
            getBookCoverUrl = viewModel::getCoverUrl,
            onGroupTimelineClick = ChannelPicker(viewModel, 0),
            onItemStatusClick = CreateRangeToContinuation(0, this.scope, viewModel),
            onBookClick = MaterialClickHandler(viewModel, this.scope, dialogState, shelves, loanStatus, 0),
            downloadStatuses = viewModel.downloadStatuses,
            wishlistIds = viewModel.wishState,
            preferences = preferences,
            onLoansClick = NavActionLambda(navigator, 0),
            onReservationsClick = NavActionLambda(navigator, 1),
            onHistoryClick = NavActionLambda(navigator, 2),
            canRenewLoan = viewModel.connectionObserver::canRenewLoan,
            onExtendLoanClick = CheckoutResultHandler(this.scope, viewModel, 0),
            onDeleteLoanClick = CheckoutResultHandler(this.scope, viewModel, 1),
            onReserveClick = viewModel::onReservationClick,
            canReserve = viewModel::canLoan,
            elriDexView = selectedTab,
            bookId = shelves,
            homeState = checkouts.value as GroupListState,
            onShowHistory = NavigateLambda(pageState, 0),
            isOfflineMode = offlineMode.value as Boolean,
            handleLibraryCard = NavigateLambda(pageState, 1),
            pushNavigation = NavigateLambda(pageState, 2),
            libraryCard = libraryCards.value as BaseProfile?,
            handleBookReader = sleepTimer,
            microphone = reservations,
            handleDeleteAccount = loanStatus,
        )
    }
}
