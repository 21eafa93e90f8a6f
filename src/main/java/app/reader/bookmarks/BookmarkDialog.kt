package app.reader.bookmarks

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.reader.model.ReaderUiState
import com.dorbelia.core.models.BookmarkV2

/**
 * The bookmark dialog: the bookmarked text and its note; each edit of the note goes to
 * [onChange], saving hands the bookmark with its note to [onSave].
 */
@Composable
fun BookmarkDialog(
    onDismiss: () -> Unit,
    onChange: (BookmarkV2, String) -> Unit,
    onSave: (BookmarkV2) -> Unit,
    state: ReaderUiState,
    bookmark: BookmarkV2,
) {
    val note = remember(bookmark) { mutableStateOf(bookmark.decryptedNote ?: "") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(state.title) },
        text = {
            Column {
                Text(bookmark.selectionText)
                OutlinedTextField(
                    value = note.value,
                    onValueChange = {
                        note.value = it
                        onChange(bookmark, it)
                    },
                )
            }
        },
        confirmButton = {
            TextButton(onClick = { onSave(bookmark.copy(decryptedNote = note.value)) }) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
