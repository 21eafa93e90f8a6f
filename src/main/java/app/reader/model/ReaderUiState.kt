package app.reader.model

import app.reader.ContextAction
import app.reader.PageStatsData
import app.reader.ReaderViewState
import app.reader.listen.ListenSource
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.Stat

/**
 * What the reader's page layout shows: page counts, progress, the chapter, the selection and the
 * bookmark being edited, the reading-aid cues and the listen source.
 */
data class ReaderUiState(
    val isPrePaginated: Boolean = false,
    val listenSource: ListenSource? = null,
    val readingAidCues: List<Any> = emptyList(),
    val readingAidItems: List<Any> = emptyList(),
    /** The bookmark being edited (null when none) and its note. */
    val selectedBookmark: Pair<BookmarkV2?, String> = Pair(null, ""),
    val contextAction: ContextAction = ContextAction.None,
    /** The selection: its CFI location and its text. */
    val selection: Pair<String, String> = Pair("", ""),
    val totalPages: Int = 0,
    val currentPage: Int = 0,
    val progress: String = "",
    val title: String = "",
    val statistics: Stat = Stat.fromMap(emptyMap(), ""),
    val nextChapterTitle: String = "",
    val pagesLeft: Int = 0,
    val completedListenAndReadOnboarding: Boolean = false,
) {
    companion object {
        /**
         * The page layout of the view model's [state]; the page count falls back to the last
         * [pageStats] while the reader view has not counted its pages.
         */
        fun from(state: ReaderViewState, pageStats: PageStatsData?, listenSource: ListenSource?): ReaderUiState {
            val totalPages = if (state.totalPages > 0) state.totalPages else pageStats?.pageCount ?: 0
            val bookmark = state.selectedBookmark.value as? BookmarkV2
            return ReaderUiState(
                isPrePaginated = state.isPrePaginated,
                listenSource = listenSource,
                readingAidCues = state.visibleContentRects,
                readingAidItems = state.visibleContentRectsWordCounts,
                selectedBookmark = Pair(bookmark, bookmark?.decryptedNote ?: ""),
                contextAction = state.contextAction,
                selection = state.selection,
                totalPages = totalPages,
                currentPage = state.currentPage,
                progress = state.currentPageLabel,
                title = state.title,
                statistics = state.todaysReading,
                nextChapterTitle = state.nextChapterTitle,
                pagesLeft = (totalPages - state.currentPage).coerceAtLeast(0),
                completedListenAndReadOnboarding = state.completedListenAndReadOnboarding,
            )
        }
    }
}
