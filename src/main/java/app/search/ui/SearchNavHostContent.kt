package app.search.ui


import kotlinx.coroutines.CoroutineScope as ScopeHolder
import androidx.compose.runtime.Composable
import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier
import app.callbacks.SearchDeps
import app.catalog.ActionDispatcher
import app.library3.ObservableStateWrapper
import androidx.compose.runtime.MutableState
import app.profile.BookActionHandler
import app.search.SearchViewModel
import app.ui.compose.NavGraphComposable

/**
 * Composable wrapper that hosts the search graph under the given route. It keeps the full set of
 * states so they can be forwarded to SearchNavGraph unchanged.
 */
class SearchNavHostContent(
    private val navController: NavController,
    private val route: String,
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
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new SearchNavGraph is made on each recomposition. The states themselves are passed
        // through, not copied, so screens keep seeing the same instances. The argument order must
        // match the SearchNavGraph constructor exactly.
        NavGraphComposable(navController, route, navGraphBuilder = SearchNavGraph(navController, searchDeps, onBookClick, onAuthorClick, queryState, resultsState, loadingState, pageState, searchViewModel, bookActions, profileState, errorState, recentSearchesState, filterState, suggestionsState, connectionState, selectionState, bookListState, authorListState, genreListState, searchHistory, coroutineScope, sortState, viewModeState, scrollState, focusState, totalBooksState, emptyStateFlag))
    }
}
