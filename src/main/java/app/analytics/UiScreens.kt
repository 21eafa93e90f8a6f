package app.analytics

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.loans.PlaceholderType
import coil.compose.AsyncImage
import com.dorbelia.library.R
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookcaseBook
import com.google.firebase.Timestamp

/** Dialogs shared by the home routes, in the hand-written compiled form (composer, changed, defaults). */
object UiScreens {

    /** The group bookcase's entry for [book], added now. */
    fun toBookcaseBook(book: Book): BookcaseBook = BookcaseBook(
        book.id, book.materialId, book.type, Timestamp.now(), book.title,
        book.lix.toInt(), book.wordCount.toInt(), book.durationSeconds,
    )

    /**
     * Asks before a book leaves a list: the book's cover, and the title and confirm label [type] gives; the confirm
     * button runs [onConfirm] and then closes, the cancel button only closes
     * ([onDismiss]). Bit 0x20 of [defaults] leaves [modifier] at Modifier.
     */
    @Suppress("UNCHECKED_CAST")
    fun RemoveBookDialog(
        onDismiss: () -> Any?,
        onConfirm: () -> Any?,
        coverUrl: (Any?) -> Any?,
        bookId: String,
        type: PlaceholderType,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val dialogModifier = if (defaults and 0x20 != 0) Modifier else modifier ?: Modifier
        val content: @Composable () -> Unit = {
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = {
                    TextButton(onClick = {
                        onConfirm()
                        onDismiss()
                    }) { Text(stringResource(type.confirmRes)) }
                },
                dismissButton = {
                    TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) }
                },
                title = { Text(stringResource(type.titleRes)) },
                text = {
                    Column {
                        AsyncImage(
                            model = coverUrl(bookId),
                            contentDescription = null,
                            modifier = Modifier.height(120.dp).padding(bottom = 8.dp)
                        )
                    }
                },
                modifier = dialogModifier,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
