/*
 * Resolves which bookshelf a navigation entry names and starts its search. It writes the shelf and
 * the resulting flow into states owned by the caller, where the content composable reads them.
 */
package app.bookshelf.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.catalog.SearchViewModel
import com.dorbelia.core.models.StandardBookshelf
import kotlinx.coroutines.flow.Flow

/**
 * LaunchedEffect helper: resolve shelf by ID from nav args and trigger search.
 */
internal class BookshelfLoadEffect(
    private val backStackEntry: NavBackStackEntry,
    private val shelves: MutableState<List<StandardBookshelf>>,
    private val selectedShelf: MutableState<StandardBookshelf?>,
    private val viewModel: SearchViewModel,
    private val searchState: MutableState<Flow<*>?>
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // A missing bundle or key becomes an empty id, and an empty id leaves the current
        // selection untouched.
        val shelfId = backStackEntry.arguments?.getString("shelfId") ?: ""
        if (shelfId.isNotEmpty()) {
            // An id that is absent from the loaded list sets the selection to null, so no search
            // starts.
            selectedShelf.value = shelves.value.firstOrNull { it.id == shelfId }
        }
        // The search is sent an empty query and the shelf's own filters as sources. A null
        // selection leaves searchState as it was.
        selectedShelf.value?.let { shelf ->
            searchState.value = viewModel.searchBooks(
                query = "",
                matchAnyIdentifier = true,
                sources = shelf.appSearchFilters
            )
        }
    }
}
