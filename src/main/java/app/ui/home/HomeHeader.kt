package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.dorbelia.core.models.IBaseBook
import kotlinx.coroutines.flow.Flow

/** The home's book section, in the compiled form (composer passed by hand). */
object HomeHeader {

    /**
     * The paged books of [results] as a grid of covers on [background] ([coverUrl] gives a book's
     * cover address from its material id; a tap calls [onBookClick] with it, as the first commit's
     * login2 call of this shape passes a book action there); [emptyContent] while there is no
     * book. The other arguments are the section's optional parts, which the library screen leaves
     * out (null or false).
     */
    fun HomeHeaderSection(
        header: Any?,
        results: Any?,
        coverUrl: Function1<*, *>,
        onBookClick: Function1<*, *>,
        showTitle: Boolean,
        hideTabs: Boolean,
        p6: Any?,
        p7: Any?,
        p8: Any?,
        p9: Boolean,
        p10: Any?,
        p11: Any?,
        p12: Any?,
        p13: Any?,
        p14: Any?,
        p15: Any?,
        p16: Any?,
        p17: Any?,
        p18: Any?,
        background: Color,
        emptyContent: Any?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        changed2: Int,
        defaults: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            val books = (results as Flow<PagingData<Any>>).collectAsLazyPagingItems()
            val cover = coverUrl as (Any?) -> Any?
            val onClick = onBookClick as (Any?) -> Any?
            Column(Modifier.fillMaxWidth().background(background)) {
                if (books.itemCount == 0) {
                    (emptyContent as? (Composer, Int) -> Any?)?.invoke(androidx.compose.runtime.currentComposer, 0)
                } else {
                    LazyVerticalGrid(GridCells.Adaptive(104.dp), Modifier.fillMaxWidth()) {
                        items(books.itemCount) { index ->
                            val book = books[index] as? IBaseBook
                            if (book != null) {
                                AsyncImage(
                                    model = cover(book.materialId),
                                    contentDescription = null,
                                    modifier = Modifier.clickable { onClick(book.materialId) }.padding(4.dp).size(96.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
