package app.reader.ui

import androidx.compose.runtime.Composable
import books.BookEntry
import books.BookEntryRow
import com.dorbelia.core.models.IBaseBook

/**
 * Draws one of two book entry layouts, chosen by [kind], with the same callbacks and book.
 */
class WebReaderScreenContentWrapper(
    private val primaryAction: (IBaseBook) -> Unit,
    private val secondaryAction: (IBaseBook) -> Unit,
    private val tertiaryAction: (IBaseBook) -> Unit,
    private val book: IBaseBook,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Only kind 0 gives BookEntry; every other value, negatives included, gives BookEntryRow.
        when (kind) {
            0 -> BookEntry(primaryAction, secondaryAction, tertiaryAction, book)
            else -> BookEntryRow(primaryAction, secondaryAction, tertiaryAction, book)
        }
    }
}
