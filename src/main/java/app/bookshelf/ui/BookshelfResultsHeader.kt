/*
 * Renders one shelf's heading: the text is shelf.title, set in the theme's h5 style with 16dp of
 * padding. The navigation controller, host, dispatchers, view model and the two filter states are
 * taken in, but the body reads only shelf.
 */
package app.bookshelf.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.navigation.NavigationHost
import com.dorbelia.core.models.StandardBookshelf

/** The header above a shelf page's results (BookshelfContent calls it): the shelf's title. */
@Composable
internal fun BookshelfResultsHeader(
    shelf: StandardBookshelf,
    navController: NavHostController,
    appState: NavigationHost,
    firstCatalog: ActionDispatcher,
    secondCatalog: ActionDispatcher,
    viewModel: SearchViewModel,
    thirdCatalog: ActionDispatcher,
    bookshelfFilters: MutableState<Any?>,
    showFilters: MutableState<Any?>
) {
    // The padding is 16dp on all four sides, so the heading sits inset from the edges of whatever
    // holds it.
    Text(shelf.title, style = MaterialTheme.typography.h5, modifier = Modifier.padding(16.dp))
}
