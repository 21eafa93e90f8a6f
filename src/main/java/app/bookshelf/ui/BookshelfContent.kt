/*
 * Renders the bookshelf body from two shared states: once a shelf is selected and a search flow is
 * stored for it, the flow is handed to the results call together with the view model's cover and
 * loanable-state lookups, and the shelf header goes in its trailing slot. Until both states are
 * set, a column holding a spinner is shown instead.
 */
package app.bookshelf.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.navigation.NavigationHost
import app.ui.components.LoadingSpinner
import com.dorbelia.core.models.StandardBookshelf
import kotlinx.coroutines.flow.Flow

/**
 * Shows the search results of the selected shelf, or a loading column while there are none.
 */
@Composable
internal fun BookshelfContent(
    appState: NavigationHost,
    selectedShelf: MutableState<StandardBookshelf?>,
    searchState: MutableState<Flow<*>?>,
    resultsState: MutableState<*>,
    loanableStates: MutableState<Map<*, *>?>,
    isGridView: MutableState<Boolean>,
    bookshelfFilters: MutableState<Any?>,
    showFilters: MutableState<Any?>,
    onBookClick: (String) -> Unit,
    firstCatalog: ActionDispatcher,
    secondCatalog: ActionDispatcher,
    thirdCatalog: ActionDispatcher,
    viewModel: SearchViewModel,
    navController: NavHostController,
    bookActions: (Any?) -> Any?
) {
    // If either the shelf or the flow is null, the inner let yields null and the elvis branch
    // shows the spinner. When both are present, loanableStates must already hold a map, because
    // the !! throws on null.
    selectedShelf.value?.let { shelf ->
        searchState.value?.let { results ->
            com.bumptech.glide.d_2.h(
                results,
                resultsState,
                viewModel::getCoverUrl,
                onBookClick,
                bookActions,
                loanableStates.value!!,
                viewModel::fetchMaterialsLoanableState,
                isGridView.value
            ) {
                // The header gets the same filter states that the route also gives to the top bar,
                // so both read one filter selection.
                BookshelfResultsHeader(
                    shelf, navController, appState, firstCatalog, secondCatalog,
                    viewModel, thirdCatalog, bookshelfFilters, showFilters
                )
            }
        }
    } ?: Column {
        LoadingSpinner()
    }
}
