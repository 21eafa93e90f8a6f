package app.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.catalog.SearchViewModel
import coil.compose.AsyncImage
import com.dorbelia.core.models.BaseBook
import com.dorbelia.core.models.GenreShelf
import io.reactivex.rxjava3.core.Observable
import com.dorbelia.library.library.LibraryFragment
import kotlinx.coroutines.flow.Flow

/**
 * The library tab's screen: the shelves of the fragment's [SearchViewModel] (the organization's
 * active shelves, then the genre shelves), each with the books its search finds, as cover and
 * title. A shelf's books come from its search filters; a genre shelf's from its query with the
 * current filters.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SearchScreen() {
    val fragment = LocalView.current.findFragment<LibraryFragment>()
    // The same instance and key as the fragment's own viewModels delegate.
    val viewModel = remember(fragment) { ViewModelProvider(fragment, fragment.viewModelFactory)[SearchViewModel::class.java] }
    val shelves by viewModel.shelves.subscribeAsState(ArrayList())
    val genreShelves by (viewModel.genreShelves as Observable<List<Any?>>).subscribeAsState(emptyList())

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(shelves) { shelf ->
            ShelfRow(viewModel, shelf.title, shelf) {
                viewModel.searchBooks(query = "", matchAnyIdentifier = true, sources = shelf.appSearchFilters)
            }
        }
        items(genreShelves.filterIsInstance<GenreShelf>()) { shelf ->
            ShelfRow(viewModel, shelf.fallbackTitle, shelf) { viewModel.searchBooks(shelf.appSearchQuery, viewModel.filters) }
        }
    }
}

/** One shelf: its title, then its books in a row; a book tapped opens its book page. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ShelfRow(viewModel: SearchViewModel, title: String, shelf: Any, search: () -> Flow<PagingData<*>>) {
    val books = remember(shelf) { search() as Flow<PagingData<Any>> }.collectAsLazyPagingItems()
    val fragment = LocalView.current.findFragment<LibraryFragment>()

    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(title, style = MaterialTheme.typography.h6, modifier = Modifier.padding(horizontal = 16.dp))
        LazyRow {
            items(books.itemCount) { index ->
                val book = books[index] as? BaseBook ?: return@items
                Column(modifier = Modifier.width(112.dp).clickable { fragment.getMainActivity()?.navigateFromFragmentArgs(fragment, bundleOf("isbn" to book.materialId)) }.padding(8.dp)) {
                    AsyncImage(
                        model = viewModel.getCoverUrl(book.materialId),
                        contentDescription = book.title,
                        modifier = Modifier.size(96.dp, 140.dp)
                    )
                    Text(book.title, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.caption)
                }
            }
        }
    }
}
