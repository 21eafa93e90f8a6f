/*
 * Draws one centered, full-width row of book cards for a single lazy-list entry. The entry's index
 * picks a list of positions from books, and each position is looked up in the paged source. Each
 * card gets the fixed itemWidth, and the lix value is passed only when showLix is set.
 */
package app.search.ui

import A0.f_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.paging.compose.LazyPagingItems
import app.actions.BookActionsHandler
import app.books.BookItemCard
import app.theme.Spacing
import com.dorbelia.core.models.Book

/** Renders one row of books for the batch of indices at the given list position. */
class BookListItem(
    private val books: List<List<Int>>,
    private val bookSource: LazyPagingItems<Book>,
    private val itemWidth: Dp,
    private val bookActions: BookActionsHandler,
    private val callbacks: f_2,
    private val showLix: Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // books[index] throws if index is past the last batch, so the list must ask for no more
        // rows than books has batches.
        val batch = books[index]
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = Spacing.Default.rowSpacing),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            for (idx in batch) {
                // Reading LazyPagingItems by position also tells Paging which item was accessed,
                // which can trigger loading of nearby pages.
                val book = bookSource[idx]
                // Pages that are not loaded yet give null and leave a gap in the row.
                if (book != null) {
                    // With showLix off, the card receives null here.
                    val lixVal = if (showLix) book.lix else null
                    BookItemCard(
                        Modifier.width(itemWidth),
                        book,
                        0f,
                        bookActions,
                        callbacks,
                        false,
                        false,
                        lixVal,
                    )
                }
            }
        }
    }
}
