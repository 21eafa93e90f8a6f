package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.elridex.BookcaseIconContent
import app.profile.BookActionHandler
import coil.compose.AsyncImage
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.SearchRequestType
import com.dorbelia.library.R
import kotlinx.coroutines.flow.Flow

/**
 * The book page's shelf (BookSearchRoute): [topBar] on top, then the paged [books] one row each
 * (a series volume's number when [isSeries], cover from [getCoverUrl], title, authors); a row opens
 * its book through [coverLoader] with the book's material id. [searchState] is the graph's state the
 * route hands on; the shelf reads nothing from it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ShelfScreen(
    books: Flow<PagingData<Book>>,
    getCoverUrl: (String) -> String,
    coverLoader: BookActionHandler,
    searchState: MutableState<Any?>,
    isSeries: Boolean,
    topBar: @Composable () -> Unit,
) {
    val items = books.collectAsLazyPagingItems()
    Column(Modifier.fillMaxSize()) {
        topBar()
        LazyColumn {
            items(items.itemCount) { index ->
                val book = items[index] ?: return@items
                Row(
                    Modifier.fillMaxWidth().clickable { coverLoader(book.materialId) }.padding(16.dp, 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val volume = book.collectionVolumeNumber
                    if (isSeries && volume != null) Text(volume.toString(), style = MaterialTheme.typography.subtitle1, modifier = Modifier.padding(end = 12.dp))
                    AsyncImage(model = getCoverUrl(book.materialId), contentDescription = book.title, modifier = Modifier.size(48.dp, 72.dp))
                    Column(Modifier.padding(start = 12.dp)) {
                        Text(book.title, style = MaterialTheme.typography.subtitle1)
                        Text(book.author.joinToString(", "), style = MaterialTheme.typography.body2)
                    }
                }
                Divider()
            }
        }
    }
}

/**
 * The shelf's top bar: the back icon (the book page's own, BookcaseIconContent.ICON) returns to the
 * book, then the shelf's title for [shelfType]. [titleState] is the graph's state the route hands
 * on; the bar reads nothing from it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ShelfTopBar(shelfType: SearchRequestType?, titleState: MutableState<Any?>, navController: NavHostController) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        val backDescription = stringResource(R.string.back_description)
        IconButton(onClick = { navController.popBackStack() }, modifier = Modifier.semantics { contentDescription = backDescription }) {
            BookcaseIconContent.ICON(currentComposer, 0)
        }
        val title = when (shelfType) {
            SearchRequestType.PartOfSeries -> R.string.more_in_series
            SearchRequestType.Author -> R.string.more_by_author
            SearchRequestType.Related -> R.string.related_books
            null -> null
        }
        if (title != null) Text(stringResource(title), style = MaterialTheme.typography.h6)
    }
}
