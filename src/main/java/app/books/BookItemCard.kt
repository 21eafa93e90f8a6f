package app.books

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.actions.BookActionsHandler
import app.dorbelia.ui.BookCard
import com.dorbelia.core.models.Book
import materialviews.MaterialOverlayState

/**
 * A found book's card in the search results (the first commit's `app/search/ui/BookListItem` calls it; its body
 * stands nowhere), in its plainest form: the book card of the library's rows (cover, title, authors, type and
 * time, the LIX when [lix] is given) at [progress]; a tap opens the book ([bookActions]). [onAction] is the card's
 * action button, drawn only when [showAction]; a [notLoanable] book is drawn faded.
 */
@Composable
fun BookItemCard(
    modifier: Modifier,
    book: Book,
    progress: Float,
    bookActions: BookActionsHandler,
    onAction: Function1<*, *>,
    showAction: Boolean,
    notLoanable: Boolean,
    lix: Long?,
) {
    BookCard(
        modifier, book.materialId, book.title, book.type, progress, book.wordCount, book.durationSeconds, null,
        { id: String -> bookActions.coverUrl(id) }, { id: String -> bookActions.openBook(id) },
        book.author.joinToString(", ").ifEmpty { null }, null, -1f, "", MaterialOverlayState.Download, false,
        showAction, onAction, notLoanable, false, lix, false, null,
    )
}
