package bookmarks

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import app.main.MultiActionLambda
import app.reader.ReaderViewState
import app.reader.ui.BookmarkColorUpdateCoroutine
import app.reader.ui.BookmarkEditorContent
import com.dorbelia.core.models.BookmarkColor
import com.dorbelia.core.models.BookmarkV2
import kotlinx.coroutines.launch

/**
 * The bookmark sheet and popup that the first commit's `app/reader/ui/BookmarkSheetContent` picks
 * between (R8 put them in a class of this name, which stands nowhere), written from that call: both
 * host the first commit's bookmark editor, [BookmarkEditorContent], on the bookmark's note and colour.
 * Save is enabled while the bookmark is new or its note or colour changed (`MultiActionLambda` kind
 * 10) and hands the bookmark with them to `submitForm`, then closes (`BookmarkColorUpdateCoroutine`).
 * The call gives no delete, so the editor's remove stays disabled.
 */
object JsonFieldReader {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BookmarkSheet(
        onDismiss: () -> Unit,
        titleComposable: @Composable () -> Unit,
        submitForm: (BookmarkV2) -> Unit,
        uiState: ReaderViewState,
        currentBookmark: BookmarkV2,
    ) {
        ModalBottomSheet(onDismissRequest = onDismiss) {
            titleComposable()
            BookmarkEditor(onDismiss, submitForm, uiState, currentBookmark)
        }
    }

    @Composable
    fun BookmarkPopup(
        onDismiss: () -> Unit,
        titleComposable: @Composable () -> Unit,
        submitForm: (BookmarkV2) -> Unit,
        uiState: ReaderViewState,
        currentBookmark: BookmarkV2,
    ) {
        Dialog(onDismissRequest = onDismiss) {
            Surface {
                Column {
                    titleComposable()
                    BookmarkEditor(onDismiss, submitForm, uiState, currentBookmark)
                }
            }
        }
    }

    @Composable
    private fun BookmarkEditor(onDismiss: () -> Unit, submitForm: (BookmarkV2) -> Unit, uiState: ReaderViewState, bookmark: BookmarkV2) {
        val color = remember(bookmark) { mutableStateOf(bookmark.highlightColor ?: BookmarkColor.Yellow) }
        val note = remember(bookmark) { mutableStateOf(bookmark.decryptedNote ?: "") }
        val saving = remember(bookmark) { mutableStateOf(false) }
        val enabled = remember(bookmark) { derivedStateOf { MultiActionLambda(bookmark, note, color, 10).invoke() as Boolean } }
        val scope = rememberCoroutineScope()
        BookmarkEditorContent(
            onDismiss, color, bookmark, uiState, (bookmark.progress * 100).toInt(), bookmark, note,
            false, { }, enabled, saving, scope,
        ) { _, selected ->
            scope.launch { BookmarkColorUpdateCoroutine({ submitForm(it) }, selected, onDismiss, saving, color, note).invoke(this) }
        }
    }
}
