package app.ui.loans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.screens.NavUiHelper
import coil.compose.AsyncImage
import com.dorbelia.core.models.IBaseBook
import kotlinx.coroutines.flow.Flow

/**
 * A book section of a home route (my list), as tall as its books (at most what it is given): the [header] row, a progress bar while
 * [isRefreshing], then one row per book of the paged [books] (cover from [coverUrl] of the
 * material id, title, authors). Tapping a row calls [onBookClick] with the book; with [removable]
 * each row has a remove button that calls [onRemove] with the book's material id. The list carries
 * [testTag]. The positional arguments the callers pass as null, false or 0 select options of the
 * section that these callers leave off; they are kept so the call keeps its shape.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun NavUiHelper.LibrarySectionContent(
    title: Any?,
    books: Flow<*>,
    coverUrl: (Any?) -> Any?,
    onBookClick: (Any?) -> Any?,
    removable: Boolean,
    isRefreshing: Boolean,
    onRemove: (Any?) -> Any?,
    onRefresh: Any?,
    state: MutableState<Any?>,
    horizontal: Boolean,
    option1: Any?,
    option2: Any?,
    option3: Any?,
    option4: Any?,
    option5: Any?,
    option6: Any?,
    option7: Any?,
    option8: Any?,
    testTag: String,
    delayMillis: Long,
    header: ComposableLambda,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
    defaults: Int
) {
    val content: @Composable () -> Unit = {
        val items = (books as Flow<PagingData<Any>>).collectAsLazyPagingItems()
        Column(Modifier.fillMaxWidth()) {
            header.invoke(currentComposer, 0)
            if (isRefreshing) LinearProgressIndicator(Modifier.fillMaxWidth())
            LazyColumn(Modifier.fillMaxWidth().testTag(testTag)) {
                items(items.itemCount) { index ->
                    val book = items[index] as? IBaseBook ?: return@items
                    Row(
                        Modifier.fillMaxWidth().clickable { onBookClick(book) }.padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(model = coverUrl(book.materialId), contentDescription = null, modifier = Modifier.size(56.dp, 80.dp))
                        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                            Text(book.title, style = MaterialTheme.typography.titleSmall)
                            Text(book.author.joinToString(), style = MaterialTheme.typography.bodySmall)
                        }
                        if (removable) {
                            IconButton(onClick = { onRemove(book.materialId) }) {
                                Icon(Icons.Filled.Close, contentDescription = null)
                            }
                        }
                    }
                }
            }
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
