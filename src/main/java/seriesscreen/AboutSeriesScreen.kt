/*
 * Draws a series page from an AboutSeriesViewModel: a header row with a back button and the
 * collection's title, then a lazy list of its books, each with a small cover, a title and its
 * authors. The view model supplies the collection, the books state and the cover URL builder. Taps
 * leave the screen through openElriDex with a book's materialId, or through onBack.
 */
package seriesscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dorbelia.core.models.CoverSize
import ui.aboutseries.AboutSeriesViewModel

/**
 * The series page: the collection's title with a back button, then its books; a tap on a book
 * opens its book page.
 */
@Composable
fun AboutSeriesScreen(viewModel: AboutSeriesViewModel, openElriDex: (String) -> Unit, onBack: () -> Any) {
    // Read once per composition; the title prefers the state's collection, then falls back to this
    // value, then to an empty string.
    val collection = viewModel.collection
    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // onBack's result is dropped; this lambda wraps the call to fit onClick's Unit type.
            IconButton(onClick = { onBack() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.back_description))
            }
            // Read through state so the title appears once the collection arrives.
            Text(text = (viewModel.state.value as? com.dorbelia.core.models.MaterialCollection)?.title ?: collection?.title.orEmpty(), style = MaterialTheme.typography.h6)
        }
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Reading books.value recomposes the list when the view model's books change; with no
            // key given, rows follow their position.
            items(viewModel.books.value) { book ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { openElriDex(book.materialId) }.padding(16.dp, 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Loads the small-size cover URL into a fixed 48 by 72 dp box, so the cover
                    // area keeps its size while the image arrives.
                    AsyncImage(
                        model = viewModel.coverUtil.buildCoverUrl(book.materialId, CoverSize.Small),
                        contentDescription = null,
                        modifier = Modifier.width(48.dp).height(72.dp),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Column {
                        Text(text = book.title, style = MaterialTheme.typography.subtitle1)
                        // Joins the authors with a comma, so [A, B] shows as "A, B" and an empty
                        // list shows an empty line.
                        Text(text = book.author.joinToString(", "), style = MaterialTheme.typography.body2)
                    }
                }
            }
        }
    }
}
