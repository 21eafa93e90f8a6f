/*
 * Composable content that hosts the search flow. invoke calls NavHost with the held
 * NavHostController and uses route as the start destination. It passes a SearchNavGraph, built
 * from all the other fields, as the graph builder. The class only forwards what it receives, so
 * the state objects, view model and callbacks given here are the instances the search destinations
 * are built with.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.search.ui


import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.BottomSheetScaffoldState
import app.navigation.NavigationHost
import androidx.navigation.NavHostController
import app.library3.ObservableStateWrapper
import androidx.compose.runtime.MutableState
import androidx.navigation.compose.NavHost
import app.search.SearchViewModel
import androidx.navigation.NavController

/**
 * route is the start destination, so it must name a route that SearchNavGraph registers, "search"
 * or AppRoutes.SEARCH_QUERY, or NavHost has no start destination in its graph.
 */
class SearchNavHostContent(
    private val navController: NavHostController,
    private val route: String,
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
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new SearchNavGraph is built each time invoke runs. The arguments follow
        // SearchNavGraph's constructor order exactly. Since most of them are MutableState<Any?>,
        // reordering them would compile and silently swap states. The NavHostController fits
        // SearchNavGraph's NavController parameter because it is a subtype.
        NavHost(navController, route, builder = SearchNavGraph(navController, searchDeps, onBookClick, onAuthorClick, queryState, resultsState, loadingState, pageState, searchViewModel, bookActions, profileState, errorState, recentSearchesState, filterState, suggestionsState, connectionState, selectionState, bookListState, authorListState, genreListState, searchHistory, coroutineScope, sortState, viewModeState, scrollState, focusState, totalBooksState, emptyStateFlag))
    }
}
