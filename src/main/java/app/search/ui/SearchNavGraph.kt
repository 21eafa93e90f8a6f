package app.search.ui


import kotlinx.coroutines.CoroutineScope as ScopeHolder
import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier
import app.callbacks.SearchDeps
import app.catalog.ActionDispatcher
import app.library3.ObservableStateWrapper
import androidx.compose.runtime.MutableState
import app.profile.BookActionHandler
import app.routes.AppRoutes
import app.search.SearchViewModel

/**
 * Builds the search section of the navigation graph. It holds every state and callback the
 * destinations need and hands them on, so each destination sees the same state objects as the
 * others.
 */
class SearchNavGraph(
    private val navController: NavController,
    private val searchDeps: SearchDeps,
    private val onBookClick: ActionDispatcher,
    private val onAuthorClick: ActionDispatcher,
    private val queryState: MutableState,
    private val resultsState: MutableState,
    private val loadingState: MutableState,
    private val pageState: ObservableStateWrapper,
    private val searchViewModel: SearchViewModel,
    private val bookActions: BookActionHandler,
    private val profileState: MutableState,
    private val errorState: MutableState,
    private val recentSearchesState: ObservableStateWrapper,
    private val filterState: MutableState,
    private val suggestionsState: MutableState,
    private val connectionState: MutableState,
    private val selectionState: MutableState,
    private val bookListState: ObservableStateWrapper,
    private val authorListState: ObservableStateWrapper,
    private val genreListState: ObservableStateWrapper,
    private val searchHistory: ScreenModifier,
    private val coroutineScope: ScopeHolder,
    private val sortState: MutableState,
    private val viewModeState: MutableState,
    private val scrollState: MutableState,
    private val focusState: MutableState,
    private val totalBooksState: MutableState,
    private val emptyStateFlag: MutableState
) : (NavGraphBuilder) -> Unit {
    /**
     * Registers two destinations, "search" and AppRoutes.SEARCH_QUERY. Both get the same
     * controller, view model and shared states, so state set on one screen is seen on the other.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The argument order here differs from the SEARCH_QUERY line below, and each list must
        // match the NavHostContentLambda overload it picks. This list omits totalBooksState and
        // emptyStateFlag but passes profileState and errorState.
        navGraphBuilder.addNavigationDestination("search", NavHostContentLambda(navController, searchDeps, onBookClick, onAuthorClick, queryState, resultsState, loadingState, pageState, searchViewModel, bookActions, profileState, errorState, recentSearchesState, filterState, suggestionsState, connectionState, selectionState, bookListState, authorListState, genreListState, searchHistory, coroutineScope, sortState, viewModeState, scrollState, focusState))
        // This list takes totalBooksState first and emptyStateFlag in the middle, and omits
        // profileState and errorState. Swapping two states of the same type still compiles but
        // wires the wrong state.
        navGraphBuilder.addNavigationDestination(AppRoutes.SEARCH_QUERY, NavHostContentLambda(navController, totalBooksState, searchDeps, onBookClick, onAuthorClick, queryState, resultsState, loadingState, searchViewModel, filterState, recentSearchesState, emptyStateFlag, suggestionsState, bookActions, connectionState, selectionState, bookListState, authorListState, pageState, genreListState, searchHistory, coroutineScope, sortState, viewModeState, scrollState, focusState))
    }
}
