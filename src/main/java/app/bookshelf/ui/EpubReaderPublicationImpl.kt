package app.bookshelf.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.library3.ObservableStateWrapper
import app.navigation.NavigationHost as CallbackHolder
import app.routes.AppRoutes
import app.screens.NavUiHelper
import app.ui.components.LoadingSpinner
import app.ui.NavigationLambda
import app.ui.rx.BoundFunctionReference
import app.ui.loans.AccountSetupCallbacks
import coil.compose.AsyncImage
import com.dorbelia.core.models.BaseBook
import com.dorbelia.core.models.BookshelfBase
import com.dorbelia.core.models.DefaultBookShelf
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.ThemeBookshelf
import com.dorbelia.library.R
import kotlinx.coroutines.flow.Flow

/**
 * The library screen's navigation graph, as LibraryScreenContent2 hands it to the nav host (start
 * destination "library"). The "library" destination shows the library's header row
 * (LibraryScreens.LibraryTopBar: the organization's name, the profile, help and reconnect buttons),
 * a progress bar while loading, then the shelves (the organization's active shelves, its theme
 * shelves; then its standard shelves, the recommended ones; then the genre shelves), each with
 * its title and a row of the books its search finds (cover and title); a book opens its page ([bookCallbacks]: the
 * fragment's AccountSetupCallbacks kind 10). A standard shelf's "Show all" opens the first commit's
 * shelf page (NavigationLambda kind 1 to AppRoutes.LIBRARY_SHELF: BookshelfRoute, the shelf's
 * whole result list); a theme shelf's, and its theme card under its row, open its theme page (kind 2
 * to AppRoutes.LIBRARY_THEME: the first commit's ThemeShelfLoadEffect picks the theme and runs its
 * searches, and its bookshelf grid, BookshelfConstraintsLambda, shows the theme's header, preview books
 * and found books); a genre shelf's opens its genre page (kind 3 to AppRoutes.LIBRARY_GENRE: the books its query finds).
 * A collection shelf shows its series' posters (ShelfItemLambda2's CollectionPoster); a poster opens its series page
 * ([shelfCallbacks]: the fragment's AccountSetupCallbacks kind 11, to libraryCollectionFragment).
 */
class EpubReaderPublicationImpl(
    val callbacks: CallbackHolder,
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
            val shelves = (shelvesState.value as? List<*>).orEmpty().filterIsInstance<DefaultBookShelf>()
            val recommended = (recommendedShelvesState.value as? List<*>).orEmpty().filterIsInstance<DefaultBookShelf>()
            val genres = (genreShelvesState.value as? List<*>).orEmpty().filterIsInstance<GenreShelf>()
            val showAll = NavigationLambda(navController, 1)
            val showTheme = NavigationLambda(navController, 2)
            val showGenre = NavigationLambda(navController, 3)
            val themeCoverUrl = remember { BoundFunctionReference(1, viewModel, SearchViewModel::class.java, "getCoverUrl", "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;", 0, 13) }
            val headerToggle = remember { mutableStateOf<Any?>(true) }
            val seriesCoverUrl = remember { AccountSetupCallbacks(13, viewModel) }
            Column(Modifier.fillMaxSize()) {
                // The header profile is a subscribed state (subscribeAsState keeps a MutableState); the header only reads it.
                LibraryScreens.LibraryTopBar(
                    navController, callbacks, primaryDispatcher, secondaryDispatcher, viewModel, tertiaryDispatcher,
                    headerProfileState as MutableState<Any?>, headerToggle, headerTitleState.value as? String ?: "", currentComposer, 0, 0
                )
                if (loadingState.value == true) LinearProgressIndicator(Modifier.fillMaxWidth())
                LazyColumn(Modifier.fillMaxSize()) {
                    items(shelves + recommended) { shelf ->
                        val onShowAll = when (shelf) {
                            is StandardBookshelf -> { { showAll(shelf); Unit } }
                            is ThemeBookshelf -> { { showTheme(shelf); Unit } }
                            else -> null
                        }
                        ShelfRow(shelf.title, shelf, viewModel::getCoverUrl, { bookCallbacks(it) }, onShowAll) {
                            viewModel.searchBooks(query = "", matchAnyIdentifier = true, sources = shelf.appSearchFilters)
                        }
                        if (shelf is ThemeBookshelf) ThemeCard(shelf, themeCoverUrl, showTheme)
                    }
                    // Each collection shelf: its title over its series' posters in a row (the first commit's ShelfRowLambda kind 0); a poster opens its series page.
                    items((collectionShelvesState.value as? List<*>).orEmpty()) { shelf ->
                        Column {
                            Text(((shelf as Pair<*, *>).first as BookshelfBase).title, style = MaterialTheme.typography.h6, modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp))
                            LazyRow(Modifier.padding(vertical = 8.dp), content = ShelfRowLambda(0, shelf.second, seriesCoverUrl, shelfCallbacks, false) as LazyListScope.() -> Unit)
                        }
                    }
                    items(genres) { shelf ->
                        ShelfRow(shelf.fallbackTitle, shelf, viewModel::getCoverUrl, { bookCallbacks(it) }, { showGenre(shelf); Unit }) { viewModel.searchBooks(shelf.appSearchQuery, viewModel.filters) }
                    }
                }
            }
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

/** A theme shelf's card: the first commit's theme carousel page (ThemedShelfPageLambda) for the one shelf, its preview books on the theme's gradient; a tap opens its theme page. */
@Composable
private fun ThemeCard(shelf: ThemeBookshelf, coverUrl: BoundFunctionReference, onShelfClick: NavigationLambda) {
    val pagerState = rememberPagerState { 1 }
    val width = LocalConfiguration.current.screenWidthDp - 32f
    HorizontalPager(pagerState, Modifier.padding(horizontal = 16.dp)) { page ->
        ThemedShelfPageLambda(arrayListOf(shelf.previewMaterial), arrayListOf(shelf.background), pagerState, width, coverUrl, shelf, onShelfClick)(this, page, currentComposer, 0)
    }
}

/** One shelf: its title (and "Show all" where the shelf has a page), then its books in a row; a book tapped calls [onBookClick] with its isbn. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ShelfRow(title: String, shelf: Any, coverUrl: (String) -> Any?, onBookClick: (String) -> Unit, onShowAll: (() -> Unit)?, search: () -> Flow<PagingData<*>>) {
    val books = remember(shelf) { search() as Flow<PagingData<Any>> }.collectAsLazyPagingItems()
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, style = MaterialTheme.typography.h6, modifier = Modifier.weight(1f))
            if (onShowAll != null) TextButton(onClick = onShowAll) { Text(stringResource(R.string.show_all)) }
        }
        LazyRow {
            items(books.itemCount) { index ->
                val book = books[index] as? BaseBook ?: return@items
                Column(modifier = Modifier.width(112.dp).clickable { onBookClick(book.materialId) }.padding(8.dp)) {
                    AsyncImage(
                        model = coverUrl(book.materialId),
                        contentDescription = book.title,
                        modifier = Modifier.size(96.dp, 140.dp)
                    )
                    Text(book.title, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.caption)
                }
            }
        }
    }
}
