package app.bookshelf.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.library3.ObservableStateWrapper
import app.ui.loans.AccountSetupCallbacks
import coil.compose.AsyncImage
import com.dorbelia.core.models.IBaseBook

/**
 * One book of the bookshelf grid (BookshelfGridContent): [mode] 0 takes it from the list [items]
 * (the shelf's preview books), 1 from the paged results (a LazyPagingItems). It shows the cover
 * ([coverUrl], the grid's second callback, gives its address from the isbn) and the title; a tap
 * calls [onBookClick] with the isbn.
 */
class BookShelfRowSlot(
    val items: Any?,
    val spacing: Float,
    val selectedState: MutableState<*>,
    val labels: Map<*, *>,
    val showEmpty: Boolean,
    val onBookClick: AccountSetupCallbacks,
    val coverUrl: AccountSetupCallbacks,
    val bookActions: ObservableStateWrapper,
    val mode: Int,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        val book = (if (mode == 0) (items as List<*>).getOrNull(index) else (items as LazyPagingItems<*>)[index]) as? IBaseBook
        val body: @Composable () -> Unit = {
            if (book != null) {
                Column(Modifier.fillMaxWidth().clickable { onBookClick(book.materialId) }.padding((spacing / 2).dp)) {
                    AsyncImage(model = coverUrl(book.materialId), contentDescription = book.title, modifier = Modifier.fillMaxWidth().aspectRatio(0.68f))
                    Text(book.title, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.caption)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
