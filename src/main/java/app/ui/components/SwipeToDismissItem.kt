package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Dimens

/**
 * Content of a swipe-to-dismiss row: a clipped, clickable card that holds a [BookItemContent].
 *
 * @param onDismiss A lambda to be invoked when the card is clicked.
 * @param current The current progress of the book.
 * @param total The total length of the book.
 * @param title Passed to the cover.
 * @param author Shown as the first text line and passed to the cover.
 * @param onClick Passed to the cover.
 * @param authors The first entry is shown as the second text line.
 * @param isFavorite Selects the icon of the action button.
 * @param isLocked Disables the action button.
 * @param onRemove A lambda to be invoked when the action button is clicked.
 */
@Composable
fun SwipeToDismissItem(
    onDismiss: () -> Unit,
    current: Long, total: Long, title: String, author: String,
    onClick: (Any?) -> Unit,
    authors: List<String>,
    isFavorite: Boolean, isLocked: Boolean, onRemove: () -> Unit
) {
    // The row is held to a width between 400 and 420 dp. The clip comes before the background so
    // that the white fill takes the rounded shape, and the click on the whole card calls
    // onDismiss, not onClick.
    BookItemContent(
        modifier = Modifier
            .widthIn(min = 400.dp, max = 420.dp)
            .padding(horizontal = Dimens.spacing.small)
            .heightIn(min = 50.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(Color.White)
            .clickable { onDismiss() },
        current = current, total = total, title = title, author = author,
        onClick = onClick, authors = authors, isFavorite = isFavorite, isLocked = isLocked, onRemove = onRemove
    )
}
