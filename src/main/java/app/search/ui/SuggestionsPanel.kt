@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.search.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavController
import app.library3.ObservableStateWrapper
import app.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The search tab's body (NavHostContentLambda draws it for both search destinations), in the
 * compiled form: the search screen (SearchScreenContent) with the states and view model it is
 * given, [topBar] as its top bar and [searchContent] as its content. [panelState] is handed on by
 * the callers but not read here.
 */
fun showSuggestionsPanel(
    panelState: MutableState<Any?>,
    queryText: ObservableStateWrapper,
    searchState: MutableState<Any?>,
    viewModel: SearchViewModel,
    resultsState: MutableState<Any?>,
    loadingState: ObservableStateWrapper,
    pageState: ObservableStateWrapper,
    filterState: ObservableStateWrapper,
    sortState: ObservableStateWrapper,
    sheetState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope,
    navController: NavController,
    userState: MutableState<Any?>,
    mapState: MutableState<Any?>,
    profileState: MutableState<Any?>,
    suggestionsState: MutableState<Any?>,
    connectionState: MutableState<Any?>,
    topBar: ComposableLambda,
    searchContent: ComposableLambda,
    composer: Composer,
) {
    val body: @Composable () -> Unit = {
        SearchScreenContent(
            searchContent, queryText, searchState, viewModel, resultsState, loadingState, pageState, filterState,
            sortState, sheetState, coroutineScope, navController, userState, mapState, profileState,
            suggestionsState, connectionState, topBar
        ).invoke()
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
