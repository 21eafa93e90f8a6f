/*
 * Composes the bookshelf destination. It owns the selected-shelf and search-flow states and fills
 * them from an effect keyed on the entry's arguments. It then shows the screen shell, passing it
 * the library top bar and the shelf content that reads those states. Every other parameter is
 * passed through unchanged, and the content shows its spinner until the effect has set both
 * states.
 */
package app.bookshelf.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.navigation.NavigationHost
import app.screens.NavUiHelper
import com.dorbelia.core.models.StandardBookshelf
import kotlinx.coroutines.flow.Flow
import com.dorbelia.library.R

/**
 * Bookshelf destination: resolves the shelf named in the nav arguments and shows the screen with its results.
 */
@Composable
internal fun BookshelfRoute(
    backStackEntry: NavBackStackEntry,
    appState: NavigationHost,
    isSearchActive: MutableState<Boolean>,
    shelves: MutableState<List<StandardBookshelf>>,
    bookshelfFilters: MutableState<Any?>,
    showFilters: MutableState<Any?>,
    resultsState: MutableState<*>,
    loanableStates: MutableState<Map<*, *>?>,
    isGridView: MutableState<Boolean>,
    onBookClick: (String) -> Unit,
    firstCatalog: ActionDispatcher,
    secondCatalog: ActionDispatcher,
    thirdCatalog: ActionDispatcher,
    viewModel: SearchViewModel,
    navController: NavHostController,
    bookActions: (Any?) -> Any?
) {
    // The remember calls keep both states across recompositions, so writes from the effect persist
    // and make the content recompose. The states reset only when the route leaves composition.
    val selectedShelf = remember { mutableStateOf<StandardBookshelf?>(null) }
    val searchState = remember { mutableStateOf<Flow<*>?>(null) }

    val arguments = backStackEntry.arguments
    // Because the effect is keyed on the arguments bundle, it re-runs only when a different bundle
    // arrives. Each run re-resolves the shelf and starts a new search, while plain recompositions
    // do not restart it.
    LaunchedEffect(arguments) {
        // A new helper is built on each run and reads the shelves list as it is at that moment.
        // Later changes to the list do not trigger another run.
        BookshelfLoadEffect(
            backStackEntry, shelves, selectedShelf,
            viewModel, searchState
        )(this)
    }

    NavUiHelper.show(
        R.string.my_list,
        isSearchActive,
        {
            // The library's header row (its title defaulted: mask 1).
            LibraryScreens.LibraryTopBar(
                navController, appState, firstCatalog, secondCatalog,
                viewModel, thirdCatalog, bookshelfFilters, showFilters, null, currentComposer, 0, 1
            )
        },
        {
            // The content slot receives the same two states the effect writes, which links loading
            // to display.
            BookshelfContent(
                appState, selectedShelf, searchState, resultsState,
                loanableStates, isGridView, bookshelfFilters, showFilters,
                onBookClick, firstCatalog, secondCatalog, thirdCatalog,
                viewModel, navController, bookActions
            )
        }
    )
}
