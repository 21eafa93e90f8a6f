/*
 * Picks the bookmark presentation by index: 0 shows JsonFieldReader.BookmarkSheet, and any other
 * value, negatives included, shows BookmarkPopup. Both receive the same callbacks, title
 * composable, view state and bookmark.
 */
package app.reader.ui

import androidx.compose.runtime.Composable
import bookmarks.JsonFieldReader
import com.dorbelia.core.models.BookmarkV2
import app.reader.ReaderViewState

@Composable
fun BookmarkSheetContent(
    index: Int,
    onClose: () -> Unit,
    item: @Composable () -> Unit,
    onSelect: (BookmarkV2) -> Unit,
    uiState: ReaderViewState,
    bookmark: BookmarkV2
) {
    if (index == 0) {
        JsonFieldReader.BookmarkSheet(
            onDismiss = onClose,
            titleComposable = item,
            submitForm = onSelect,
            uiState = uiState,
            currentBookmark = bookmark
        )
    } else {
        JsonFieldReader.BookmarkPopup(
            onDismiss = onClose,
            titleComposable = item,
            submitForm = onSelect,
            uiState = uiState,
            currentBookmark = bookmark
        )
    }
}
