package app.reader

import reader.ReaderViewModel

import app.ui.state.updateUiStateCopy

/** Updates the word counts for the current reader state's content rects, then stores the word count of the visible range. */
class UpdatePageRangeJob(
    private val reader: ReaderViewModel,
) {
    suspend fun run() {
        val inlineWordCountPage: ReaderViewState? = reader.readerStateSubject.value
        val visibleContentRects = inlineWordCountPage?.visibleContentRects
        // Word counts are updated only when there is a state with content rects.
        if (visibleContentRects != null) {
            reader.updateWordCounts(visibleContentRects)
        }
        val wordCountAndDifficulty = reader.fetchWordCount(reader.readerView.visibleRange)

        reader.uiStateSubject.updateUiStateCopy(
            wordCount = wordCountAndDifficulty.first ?: -1
        )
    }
}
