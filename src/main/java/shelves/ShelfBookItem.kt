/*
 * Draws one shelf book as a cover box above a title of at most two lines, taking both from
 * BookListState so the book can stay an untyped value. The same book object is passed back to
 * onOpenBook or onRemoveBook, and the caller decides what each action does.
 */
package shelves

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import books.BookListState
import coil.compose.AsyncImage

/**
 * A book of the shelf screen's grid: its cover and title as [listState] reads them; a tap calls
 * [onOpenBook], and while [editing] a close button on the cover calls [onRemoveBook].
 */
@Composable
fun ShelfBookItem(book: Any, onOpenBook: ShelfAction, onRemoveBook: ShelfAction, editing: Boolean, listState: BookListState) {
    // The whole column is clickable, so a tap on the title or on the padding around the cover also
    // opens the book.
    Column(Modifier.padding(Dimens.spacing.small).clickable { onOpenBook(book) }, horizontalAlignment = Alignment.CenterHorizontally) {
        Box {
            AsyncImage(model = listState.coverUrl(book), contentDescription = null, modifier = Modifier.size(112.dp, 160.dp))
            if (editing) {
                // The remove button sits over the cover's top-right corner and consumes its own
                // taps, so those taps do not open the book.
                IconButton(onClick = { onRemoveBook(book) }, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        }
        Text(listState.title(book), style = MaterialTheme.typography.body2, maxLines = 2)
    }
}
