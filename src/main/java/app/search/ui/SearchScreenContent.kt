/*
 * Composable content for the search screen that hands its state holders, the view model's flows
 * and callbacks, and navigation actions to showSearchLayout in one call. Most states are passed on
 * as holders. Five of them are read through .value during composition: userState, mapState,
 * profileState, suggestionsState and connectionState. A change to any of those five recomposes
 * this content and passes the fresh value down.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.search.ui


import androidx.compose.runtime.internal.ComposableLambda
import app.projects.GroupListState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.BottomSheetScaffoldState
import app.library3.ObservableStateWrapper
import androidx.compose.runtime.MutableState
import app.search.SearchViewModel
import app.ui.loans.NavActionLambda
import app.ui.loans.DispatchingFunction2
import androidx.navigation.NavController

class SearchScreenContent(
    private val searchContent: ComposableLambda,
    private val queryText: ObservableStateWrapper,
    private val searchState: MutableState<Any?>,
    private val searchViewModel: SearchViewModel,
    private val resultsState: MutableState<Any?>,
    private val loadingState: ObservableStateWrapper,
    private val pageState: ObservableStateWrapper,
    private val filterState: ObservableStateWrapper,
    private val sortState: ObservableStateWrapper,
    private val searchHistory: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val userState: MutableState<Any?>,
    private val mapState: MutableState<Any?>,
    private val profileState: MutableState<Any?>,
    private val suggestionsState: MutableState<Any?>,
    private val connectionState: MutableState<Any?>,
    private val topBarContent: ComposableLambda
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // userState must hold a GroupListState, because the as cast throws on any other value,
        // null included. The two NavActionLambda objects wrap the same navController and differ
        // only by their integer argument. recheckInternetConnection and searchTotalBooks are bound
        // references, so showSearchLayout calls them on this particular searchViewModel.
        showSearchLayout(searchContent, queryText, searchState, DispatchingFunction2(2, searchViewModel, SearchViewModel::class.java, "search", "search(Lcom/dorbelia/core/models/AutoCompleteSearchBook;Z)Lapp/settings/store/FlowSource;", 0, 26), resultsState, NavActionLambda(navController, 25), NavActionLambda(navController, 26), loadingState, pageState, filterState, sortState, searchHistory, coroutineScope, searchViewModel.searchResults, searchViewModel.searchPair, userState.value as GroupListState, mapState.value, profileState.value, searchViewModel.autoCompleteFlow, suggestionsState.value, searchViewModel::recheckInternetConnection, connectionState.value, searchViewModel::searchTotalBooks, SearchBarContentLambda(topBarContent, 1))
    }
}
