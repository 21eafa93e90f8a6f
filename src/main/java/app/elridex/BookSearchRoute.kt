/*
 * Shows a shelf of books related to the book the view model currently holds, choosing the shelf
 * kind from the navigation entry's shelfContentType argument. The shelf kind, the book's fields
 * and an optional genre boost become a search request. Its paging flow is cached in the view
 * model's scope and kept across recompositions. ShelfScreen renders that flow with ShelfTopBar
 * above it, and an empty flow is used when the kind or the book is missing. Building the flow also
 * records the book as the view model's shelfBook.
 */
package app.elridex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.cachedIn
import com.dorbelia.core.models.SearchRequestType
import com.dorbelia.core.models.Sort
import com.dorbelia.core.models.SortOrder
import kotlinx.coroutines.flow.emptyFlow
import org.json.JSONArray
import org.json.JSONObject
import app.downloads.AgeRangeTables
import app.search.SearchRequestBuilder
import elridex.ElriDexViewModel
import app.profile.BookActionHandler
import app.util2.ShelfScreen
import app.util2.ShelfTopBar

/**
 * searchState and titleState are passed straight through to ShelfScreen and ShelfTopBar; nothing
 * here reads them.
 */
class BookSearchRoute(
    private val viewModel: ElriDexViewModel,
    private val coverLoader: BookActionHandler,
    private val searchState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing arguments bundle or a missing key falls back to the empty string, which then
        // goes through the same SearchRequestType.from lookup as any other value.
        val scWrap = backStackEntry.arguments?.getString("shelfContentType") ?: ""
        val shelfType = SearchRequestType.from(scWrap)
        // The shelf's paging flow is rebuilt only when the shelf type changes
        val embRepo = remember(shelfType) {
            // A null shelf type or a null current book gives an empty flow, so the screen shows no
            // books. Since remember is keyed only on the shelf type, a book set later does not
            // fill this shelf until the type changes.
            val books = if (shelfType == null) { emptyFlow() } else {
                val book = viewModel.currentBook
                if (book == null) emptyFlow()
                else {
                    // Runs only when the flow is rebuilt, not on every recomposition.
                    viewModel.shelfBook = viewModel.currentBook
                    // A PartOfSeries shelf sorts by collection volume number, ascending. Every
                    // other type takes the first pair of AgeRangeTables.ageRangeLazy, and first()
                    // throws if that list is empty.
                    val sortPair = when (shelfType) {
                        SearchRequestType.PartOfSeries -> Pair(Sort.CollectionVolumeNumber, SortOrder.Asc)
                        else -> (AgeRangeTables.ageRangeLazy.value as List<Pair<Sort, SortOrder>>).first()
                    }
                    val repo = viewModel.searchRepository
                    // The request filters on the book's series title, its materialId passed as the
                    // isbn, its author and its category.
                    val relatedFilters = SearchRequestBuilder.buildRelatedSearchJson(shelfType, book.seriesTitle, isbn = book.materialId, authors = book.author, categories = book.category)
                    // Related shelves additionally filter on the book's genres
                    val genreBoosts = if (shelfType == SearchRequestType.Related) { book.genre?.takeIf { it.isNotEmpty() }?.let { genres -> JSONObject().put("genre", JSONArray().also { arr -> genres.forEach { g -> arr.put(JSONObject().put("type", "value").put("value", g)) } }) } } else null
                    // For a Related shelf with genres ["Fantasy", "Horror"], boostsJson is
                    // {"genre":[{"type":"value","value":"Fantasy"},{"type":"value","value":"Horror"}]}.
                    // Other shelf types, and a null or empty genre list, pass null. No free-text
                    // query is given and both boolean flags are false.
                    val searchFlow = SearchRequestBuilder.createSearchFlow("", false, jsonSearchRequest = relatedFilters, boostsJson = genreBoosts, sort = sortPair, isRelatedSearch = false, searchRepo = repo)
                    // Caching in viewModelScope lets collectors share the loaded pages until that
                    // scope ends. A new cached flow is made each time the shelf type changes.
                    searchFlow.flow.cachedIn(viewModel.viewModelScope)
                }
            }
            mutableStateOf(books)
        }
        // The state is never reassigned here, so pager changes only when the remember key does.
        val pager = embRepo.value
        // isSeries is true only for PartOfSeries shelves, the same case that gets the
        // volume-number sort above.
        ShelfScreen(books = pager, getCoverUrl = viewModel::getCoverUrl, coverLoader = coverLoader, searchState = searchState, isSeries = shelfType == SearchRequestType.PartOfSeries) {
            // shelfType may be null here when the argument was missing or not recognized.
            ShelfTopBar(shelfType, titleState, navController)
        }
    }
}
