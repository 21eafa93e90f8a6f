package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.dorbelia.core.models.BaseBook
import kotlinx.coroutines.flow.Flow

/**
 * The library shelf's book list (login2 ScreenContentLambda kind 5): [navigationIcon] on top, then
 * the paged [books] one row each (the cover from [coverUrl], title, authors). Choosing a row
 * hands the book to [onChange] and its material id (its ISBN, which [coverUrl] takes
 * too) to [onBookClick]. The parameters the shelf leaves out
 * ([default] bits 5, 6, 8 to 19) and [p5] keep their places and are not used here. Called as compiled Compose
 * with [composer].
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun AppHelpers.Companion.Scaffold(
    modifier: Modifier,
    books: Flow<*>,
    coverUrl: (Any?) -> Any?,
    onBookClick: (Any?) -> Any?,
    p5: Boolean,
    p6: Boolean,
    p7: Any?,
    onChange: ((Any?) -> Any?)?,
    p9: Any?,
    p10: Boolean,
    p11: Any?,
    p12: Any?,
    p13: Any?,
    p14: Any?,
    p15: Any?,
    p16: Any?,
    p17: Any?,
    p18: Any?,
    p19: Any?,
    p20: Long,
    navigationIcon: Any?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
    default: Int,
) {
    val body: @Composable () -> Unit = {
        val items = (books as Flow<PagingData<Any>>).collectAsLazyPagingItems()
        Column(modifier) {
            if (navigationIcon != null) {
                Row { (navigationIcon as (Composer, Int) -> Unit).invoke(currentComposer, 0) }
            }
            LazyColumn {
                items(items.itemCount) { index ->
                    val book = items[index]
                    if (book is BaseBook) {
                        Row(
                            Modifier.fillMaxWidth()
                                .clickable { onChange?.invoke(book); onBookClick(book.materialId) }
                                .padding(16.dp)
                        ) {
                            AsyncImage(model = coverUrl(book.materialId), contentDescription = book.title, modifier = Modifier.size(48.dp, 72.dp))
                            Column(Modifier.padding(start = 12.dp)) {
                                Text(book.title)
                                Text(book.author.joinToString(", "))
                            }
                        }
                        Divider()
                    }
                }
            }
        }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
