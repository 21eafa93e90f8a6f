package app.bookshelf.ui

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.library3.ObservableStateWrapper
import app.navigation.NavigationHost
import app.routes.AppRoutes
import app.screens.NavUiHelper
import app.ui.components.LoadingSpinner
import app.ui.NavigationLambda
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.ThemeBookshelf
import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.ui.loans.DispatchingFunction2

/**
 * The library screen's navigation graph, as LibraryNavHostContent hands it to the nav host (start
 * destination "library"). The "library" destination runs the first commit's front,
 * LibraryScreens.LibraryScaffold: the library's header row (LibraryScreens.LibraryTopBar: the
 * organization's name, the profile, help and reconnect buttons) over its BookshelfSection, the rows
 * of the standard shelves (the recommended ones), theme and collection shelves (ComposeSlotTable kind
 * 4) with the genre row fourth (ProfileStatsFunction kind 0); with none of these, the genre row over the
 * catalog's books (its flow provider: the view model's search with its filters). A standard shelf's
 * title opens the first commit's shelf page (NavigationLambda kind 1 to AppRoutes.LIBRARY_SHELF:
 * BookshelfRoute, the shelf's whole result list; its books open their pages, [bookCallbacks]: the
 * fragment's AccountSetupCallbacks kind 10); a theme shelf opens its theme page (kind 2 to
 * AppRoutes.LIBRARY_THEME: the first commit's ThemeShelfLoadEffect picks the theme and runs its
 * searches, and its bookshelf grid, BookshelfConstraintsLambda, shows the theme's header, preview books
 * and found books); a genre chip opens its genre page (kind 3 to AppRoutes.LIBRARY_GENRE: the books its
 * query finds). A collection shelf shows its series' posters (ShelfRowLambda kind 0, ShelfRowItemLambda's
 * CollectionPoster); a poster opens its series page ([shelfCallbacks]: the fragment's
 * AccountSetupCallbacks kind 11, to libraryCollectionFragment). The shelf action is the view model's
 * loadLoanStates (DispatchingFunction2 kind 5).
 */
class EpubReaderPublicationImpl(
    val callbacks: NavigationHost,
    val collectionShelvesState: State<Any?>,
    val headerProfileState: State<Any?>,
    val showGenresState: State<Any?>,
    val shelvesState: State<Any?>,
    val genreShelvesState: State<Any?>,
    val profileState: State<Any?>,
    val themeShelvesState: State<Any?>,
    val recommendedShelvesState: State<Any?>,
    val headerTitleState: State<Any?>,
    val showCollectionsState: State<Any?>,
    val bookshelfCollectionTabsState: State<Any?>,
    val hideMainTabsState: State<Any?>,
    val loadingState: State<Any?>,
    val selectedTab: State<Any?>,
    val selectedCollectionTab: State<Any?>,
    val bookCallbacks: AccountSetupCallbacks,
    val shelfCallbacks: AccountSetupCallbacks,
    val primaryDispatcher: ActionDispatcher,
    val secondaryDispatcher: ActionDispatcher,
    val tertiaryDispatcher: ActionDispatcher,
    val viewModel: SearchViewModel,
    val navController: NavHostController,
    val context: Context,
    val observableState: ObservableStateWrapper,
) : (NavGraphBuilder) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(graph: NavGraphBuilder) {
        graph.composable("library") {
            val headerToggle = remember { mutableStateOf<Any?>(true) }
            val coverUrl = remember { AccountSetupCallbacks(13, viewModel) }
            val loadLoanStates = remember { DispatchingFunction2(2, viewModel, SearchViewModel::class.java, "loadLoanStates", "loadLoanStates(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 5) }
            val catalogBooks = remember { A0.o0_2({ viewModel.searchBooks("", viewModel.filters) }, 0) }
            // The header (LibraryTopBar) that the scaffold's column draws above the shelves; the header profile is a subscribed state (subscribeAsState keeps a MutableState).
            val header = composableLambda(currentComposer, 1480205310, true) { composer: Composer, _: Int ->
                LibraryScreens.LibraryTopBar(
                    navController, callbacks, primaryDispatcher, secondaryDispatcher, viewModel, tertiaryDispatcher,
                    headerProfileState as MutableState<Any?>, headerToggle, headerTitleState.value as? String ?: "", composer, 0, 0
                )
            }
            // The first commit's front: the standard shelves (the recommended ones), the genre shelves, theme and collection shelves.
            LibraryScreens.LibraryScaffold(
                navController, recommendedShelvesState as MutableState<Any?>, genreShelvesState as MutableState<Any?>,
                profileState as MutableState<Any?>, coverUrl, bookCallbacks, observableState, header, loadLoanStates,
                bookshelfCollectionTabsState.value as Map<*, *>, hideMainTabsState.value as Boolean, loadingState.value as Boolean,
                collectionShelvesState as MutableState<Any?>, themeShelvesState as MutableState<Any?>, shelfCallbacks, catalogBooks,
                currentComposer, 0, 0
            )
        }
        // The shelf page: the shelf named by the route's shelfId among the standard shelves (the recommended ones), with its whole result list.
        graph.composable(AppRoutes.LIBRARY_SHELF) { entry ->
            val shelves = (shelvesState.value as? List<*>).orEmpty() + (recommendedShelvesState.value as? List<*>).orEmpty()
            val standardShelves = remember(shelves) { mutableStateOf(shelves.filterIsInstance<StandardBookshelf>()) }
            val isSearchActive = remember { mutableStateOf(false) }
            val resultsState = remember { mutableStateOf<Any?>(null) }
            val isGridView = remember { mutableStateOf(false) }
            val headerToggle = remember { mutableStateOf<Any?>(true) }
            // The loan states the section fetches for the books it shows (subscribeAsState keeps a MutableState).
            val loanableStates = viewModel.loanStateFlow.subscribeAsState(viewModel.loanStates) as MutableState<Map<*, *>?>
            BookshelfRoute(
                entry, callbacks, isSearchActive, standardShelves, headerProfileState as MutableState<Any?>, headerToggle,
                resultsState, loanableStates, isGridView, { bookCallbacks(it) }, primaryDispatcher, secondaryDispatcher,
                tertiaryDispatcher, viewModel, navController, bookCallbacks
            )
        }
        // The theme page: the theme named by the route's themeId among the theme shelves, in the first commit's bookshelf grid.
        graph.composable(AppRoutes.LIBRARY_THEME) { entry ->
            val shelves = themeShelvesState.value
            val themes = remember(shelves) { mutableStateOf((shelves as? List<*>).orEmpty().filterIsInstance<ThemeBookshelf>()) }
            val selectedTheme = remember { mutableStateOf<ThemeBookshelf?>(null) }
            val searchState = remember { mutableStateOf<Flow<*>?>(null) }
            val isSearchActive = remember { mutableStateOf(false) }
            val headerToggle = remember { mutableStateOf<Any?>(true) }
            val loanableStates = viewModel.loanStateFlow.subscribeAsState(viewModel.loanStates)
            val gridState = rememberLazyGridState()
            val spanCount = remember { mutableIntStateOf(1) }
            val selectedBook = remember { mutableStateOf<Any?>(null) }
            val bottomSpacing = remember { mutableStateOf<Any?>(16.dp) }
            val coverUrl = remember { AccountSetupCallbacks(13, viewModel) }
            LaunchedEffect(entry.arguments) { ThemeShelfLoadEffect(entry, themes, selectedTheme, viewModel, searchState)(this) }
            NavUiHelper.show(0, isSearchActive, {
                LibraryScreens.LibraryTopBar(
                    navController, callbacks, primaryDispatcher, secondaryDispatcher, viewModel, tertiaryDispatcher,
                    headerProfileState as MutableState<Any?>, headerToggle, null, currentComposer, 0, 1
                )
            }) {
                val theme = selectedTheme.value
                val results = searchState.value
                if (theme == null || results == null) Column { LoadingSpinner() } else {
                    // The first commit's grid: the theme's header, its preview books (the view model's searchResults), then the books its filters find.
                    val books = remember(results) { results as Flow<PagingData<Any>> }.collectAsLazyPagingItems()
                    val constraintsContent = BookshelfConstraintsLambda(
                        112f, gridState, spanCount, viewModel.searchResults.value, books, theme, 8f, selectedBook,
                        loanableStates.value, false, bookCallbacks, coverUrl, observableState, bottomSpacing
                    )
                    BoxWithConstraints(Modifier.fillMaxSize().padding(horizontal = 8.dp)) { constraintsContent(this, currentComposer, 0) }
                }
            }
        }
        // The genre page: the genre shelf named by the route's genreId, its title, then the books its query finds with the catalog's filters (the first commit's results section).
        graph.composable(AppRoutes.LIBRARY_GENRE) { entry ->
            val genreId = entry.arguments?.getString("genreId") ?: ""
            val shelf = (genreShelvesState.value as? List<*>).orEmpty().filterIsInstance<GenreShelf>().firstOrNull { it.id == genreId }
            val isSearchActive = remember { mutableStateOf(false) }
            val resultsState = remember { mutableStateOf<Any?>(null) }
            val headerToggle = remember { mutableStateOf<Any?>(true) }
            val loanableStates = viewModel.loanStateFlow.subscribeAsState(viewModel.loanStates)
            NavUiHelper.show(0, isSearchActive, {
                LibraryScreens.LibraryTopBar(
                    navController, callbacks, primaryDispatcher, secondaryDispatcher, viewModel, tertiaryDispatcher,
                    headerProfileState as MutableState<Any?>, headerToggle, null, currentComposer, 0, 1
                )
            }) {
                if (shelf == null) Column { LoadingSpinner() } else {
                    val results = remember(shelf) { viewModel.searchBooks(shelf.appSearchQuery, viewModel.filters) }
                    com.bumptech.glide.d_2.h(
                        results, resultsState, viewModel::getCoverUrl, { isbn: String -> bookCallbacks(isbn) }, bookCallbacks,
                        loanableStates.value, viewModel::fetchMaterialsLoanableState, false
                    ) { Text(shelf.fallbackTitle, style = MaterialTheme.typography.h5, modifier = Modifier.padding(16.dp)) }
                }
            }
        }
    }
}
