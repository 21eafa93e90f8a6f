package app.player.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.HistoryBook
import com.dorbelia.library.R

/**
 * The history books' titles (a tap runs [onBookClick]); while [isEditing] each has a delete button
 * ([onEditBookClick] with the book) and the list a delete button ([onDeleteClick]); a progress
 * indicator while [isLoading]. [isExpanded] is the section's (CollapsibleSection shows the list while
 * it holds). Written from its call (BookHistorySection).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BookHistoryList(
    history: List<HistoryBook>,
    isExpanded: MutableState<Boolean>,
    isLoading: Boolean,
    onBookClick: () -> Unit,
    isEditing: Boolean,
    onDeleteClick: () -> Unit,
    onEditBookClick: (HistoryBook) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        for (book in history) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(book.title, Modifier.weight(1f).clickable(onClick = onBookClick).padding(vertical = 4.dp))
                if (isEditing) {
                    IconButton(onClick = { onEditBookClick(book) }) { Icon(Icons.Filled.Delete, contentDescription = null) }
                }
            }
        }
        if (isLoading) CircularProgressIndicator()
        if (isEditing) TextButton(onClick = onDeleteClick) { Text(stringResource(R.string.delete)) }
    }
}
