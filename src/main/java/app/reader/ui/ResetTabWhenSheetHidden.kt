/*
 * When the bottom sheet's current value is Hidden, this resets the reader tab to None and clears
 * any search highlights. In every other sheet state it returns without touching either state.
 */
package app.reader.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import app.reader.SearchHighlighter

@OptIn(ExperimentalMaterial3Api::class)
suspend fun resetTabWhenSheetHidden(
    sheetState: SheetState,
    readerTabState: MutableState<ReaderTab>,
    searchHighlighterState: MutableState<SearchHighlighter?>
) {
        if (sheetState.currentValue == SheetValue.Hidden) {
            // The tab is written only when it differs from None, which avoids a redundant state
            // write.
            if (readerTabState.value != ReaderTab.None) readerTabState.value = ReaderTab.None
            if (readerTabState.value != ReaderTab.Search) {
                val highlighter = searchHighlighterState.value
                if (highlighter != null) {
                    // An empty result list clears the highlights, passed with hasInput = true.
                    // When no highlighter is held, this step is skipped.
                    highlighter.updateHighlights(results = emptyList(), hasInput = true)
                }

            }

        }

    }
