package app.collections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.MaterialCollection

/**
 * A series' books in a grid of [columns] (the first commit's `CollectionScreenContent` variant 1 fills its
 * `LazyVerticalGrid` with it; its body stands nowhere), in its plainest form: each loaded book's title; a tap
 * hands its material id to [onBookClick]. [collection], [profile], [onBookAction] and [showLix] are not drawn.
 */
@Suppress("UNUSED_PARAMETER")
class CollectionGridContent(
    private val collection: MaterialCollection,
    private val columns: Int,
    private val books: LazyPagingItems<Book>,
    private val onBookClick: (Any?) -> Unit,
    private val profile: BaseProfile,
    private val onBookAction: (Any?) -> Unit,
    private val showLix: Boolean,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(books.itemCount) { index ->
            val book = books[index]
            if (book != null) Text(book.title, Modifier.clickable { onBookClick(book.materialId) }.padding(8.dp))
        }
    }
}
