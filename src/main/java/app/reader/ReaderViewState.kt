/*
 * Holds the reader screen's display values in one immutable data class. Every field has a default,
 * so ReaderViewState() gives a complete starting state, and copy can change a field by building a
 * new instance.
 */
package app.reader

import com.dorbelia.core.models.BookBite
import com.dorbelia.core.models.Stat
import app.downloads.Result
import locator.SimpleLocatorData

/**
 * Both minute counters default to -1, not 0, and minutesToNextBookBite is also nullable, so code
 * reading it must handle both null and -1.
 */
data class ReaderViewState(
    val currentPageLabel: String = "",
    val totalPages: Int = 0,
    val currentPage: Int = 0,
    val selectedNavigationItems: List<Any> = emptyList(),
    val isPrePaginated: Boolean = false,
    val minutesToNextChapter: Int = -1,
    val minutesToNextBookBite: Int? = -1,
    val nextBookBite: BookBite? = null,
    val todaysReading: Stat = Stat.fromMap(emptyMap(), ""),
    val title: String = "",
    val nextChapterTitle: String = "",
    val contextAction: ContextAction = ContextAction.None,
    val bookmarks: List<Any> = emptyList(),
    val selection: Pair<String, String> = Pair("", ""),
    val selectedBookmark: Result<Any?> = Result(null),
    val pageCalculationProgress: Double = 0.0,
    val visibleContentRects: List<Any> = emptyList(),
    val visibleContentRectsWordCounts: List<Any> = emptyList(),
    val previousLocation: SimpleLocatorData? = null,
    val languages: List<Any> = emptyList(),

    val showAudioPlayer: Boolean = false,
    val completedListenAndReadOnboarding: Boolean = false
)
