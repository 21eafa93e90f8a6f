package app.reader.bookmarks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import app.reader.ReaderViewState
import app.reader.model.ReaderUiState
import app.reader.ui.BookmarkSheetContent
import app.ui.util.isLandscape
import com.dorbelia.core.models.BookmarkV2

/**
 * The bookmark dialog that the first commit's `BookReaderLayout` calls (it stands nowhere): the first
 * commit's [BookmarkSheetContent], a sheet (a popup in landscape) with the bookmark editor under the
 * book's title; saving hands the bookmark with its note and colour to [onSave]. The editor keeps the
 * note itself, so [onChange] is not called.
 */
@Composable
fun BookmarkDialog(
    onDismiss: () -> Unit,
    onChange: (BookmarkV2, String) -> Unit,
    onSave: (BookmarkV2) -> Unit,
    state: ReaderUiState,
    bookmark: BookmarkV2,
) {
    BookmarkSheetContent(
        if (LocalConfiguration.current.isLandscape()) 1 else 0, onDismiss, { Text(state.title) }, onSave,
        ReaderViewState(currentPageLabel = state.progress, title = state.title), bookmark,
    )
}
