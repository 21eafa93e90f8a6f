/*
 * Builds the search navigation graph. An instance is handed to NavHost as its graph builder, and
 * invoke registers two destinations: the "search" route and AppRoutes.SEARCH_QUERY. Each
 * destination is rendered by a NavHostContentLambda that receives the screen state holders, view
 * model, callbacks and coroutine scope held by this object. Both destinations are given the same
 * state instances, so the two screens share that state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.search.ui


import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.BottomSheetScaffoldState
import app.navigation.NavigationHost
import app.library3.ObservableStateWrapper
import androidx.compose.runtime.MutableState
import app.routes.AppRoutes
import app.search.SearchViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

/**
 * Implementing (NavGraphBuilder) -> Unit lets an instance stand wherever a graph-builder lambda is
 * expected, such as the builder parameter of NavHost.
 */
class SearchNavGraph(
    private val navController: NavController,
    private val searchDeps: NavigationHost,
    private val onBookClick: () -> Unit,
    private val onAuthorClick: () -> Unit,
    private val queryState: MutableState<Any?>,
    private val resultsState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val pageState: ObservableStateWrapper,
    private val searchViewModel: SearchViewModel,
    private val bookActions: (String) -> Unit,
    private val profileState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val recentSearchesState: ObservableStateWrapper,
    private val filterState: MutableState<Any?>,
    private val suggestionsState: MutableState<Any?>,
    private val connectionState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
    private val bookListState: ObservableStateWrapper,
    private val authorListState: ObservableStateWrapper,
    private val genreListState: ObservableStateWrapper,
    private val searchHistory: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val sortState: MutableState<Any?>,
    private val viewModeState: MutableState<Any?>,
    private val scrollState: MutableState<Any?>,
    private val focusState: MutableState<Any?>,
    private val totalBooksState: MutableState<Any?>,
    private val emptyStateFlag: MutableState<Any?>
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The plain "search" destination gets profileState and errorState but not totalBooksState
        // or emptyStateFlag. Many arguments share the type MutableState<Any?>, so a swapped
        // position still compiles, and the order must be checked against NavHostContentLambda's
        // parameters by hand.
        navGraphBuilder.addNavigationDestination("search", NavHostContentLambda(navController, searchDeps, onBookClick, onAuthorClick, queryState, resultsState, loadingState, pageState, searchViewModel, bookActions, profileState, errorState, recentSearchesState, filterState, suggestionsState, connectionState, selectionState, bookListState, authorListState, genreListState, searchHistory, coroutineScope, sortState, viewModeState, scrollState, focusState))
        // The query destination gets totalBooksState and emptyStateFlag instead of profileState
        // and errorState. Its arguments follow a different order than the line above:
        // totalBooksState comes second and pageState sits near the end, so the two calls cannot be
        // edited by copying one onto the other.
        navGraphBuilder.addNavigationDestination(AppRoutes.SEARCH_QUERY, NavHostContentLambda(navController, totalBooksState, searchDeps, onBookClick, onAuthorClick, queryState, resultsState, loadingState, searchViewModel, filterState, recentSearchesState, emptyStateFlag, suggestionsState, bookActions, connectionState, selectionState, bookListState, authorListState, pageState, genreListState, searchHistory, coroutineScope, sortState, viewModeState, scrollState, focusState))
    }
}
