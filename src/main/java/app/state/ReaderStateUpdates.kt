@file:Suppress("UNCHECKED_CAST")
package app.state

import app.reader.ReaderViewState
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The reader state's copy-and-publish that R8 merged under this name (NavigationContextLoader):
 * the callers' calls stay as written.
 */
object ReaderStateUpdates {
    /**
     * Publishes a copy of [subject]'s state (a default state when it has none) with 21 values in
     * ReaderViewState's field order (the last field, which the callers always keep, stays as it is);
     * a value whose bit (1 shl index) is set in [mask] keeps the current field, and so does a null
     * value for a field that cannot be null.
     */
    @JvmStatic
    fun update(
        subject: BehaviorSubject<ReaderViewState>,
        v0: Any?, v1: Any?, v2: Any?, v3: Any?, v4: Any?, v5: Any?, v6: Any?, v7: Any?, v8: Any?, v9: Any?, v10: Any?,
        v11: Any?, v12: Any?, v13: Any?, v14: Any?, v15: Any?, v16: Any?, v17: Any?, v18: Any?, v19: Any?, v20: Any?,
        mask: Int,
    ) {
        val state = subject.value ?: ReaderViewState()
        fun <T> keep(index: Int, value: Any?, current: T): T =
            if (mask and (1 shl index) != 0 || value == null) current else value as T
        fun <T> keepNullable(index: Int, value: Any?, current: T): T =
            if (mask and (1 shl index) != 0) current else value as T
        subject.onNext(
            ReaderViewState(
                keep(0, v0, state.currentPageLabel),
                keep(1, v1, state.totalPages),
                keep(2, v2, state.currentPage),
                keep(3, v3, state.selectedNavigationItems),
                keep(4, v4, state.isPrePaginated),
                keep(5, v5, state.minutesToNextChapter),
                keepNullable(6, v6, state.minutesToNextBookBite),
                keepNullable(7, v7, state.nextBookBite),
                keep(8, v8, state.todaysReading),
                keep(9, v9, state.title),
                keep(10, v10, state.nextChapterTitle),
                keep(11, v11, state.contextAction),
                keep(12, v12, state.bookmarks),
                keep(13, v13, state.selection),
                keep(14, v14, state.selectedBookmark),
                keep(15, v15, state.pageCalculationProgress),
                keep(16, v16, state.visibleContentRects),
                keep(17, v17, state.visibleContentRectsWordCounts),
                keepNullable(18, v18, state.previousLocation),
                keep(19, v19, state.languages),
                keep(20, v20, state.showAudioPlayer),
                state.completedListenAndReadOnboarding,
            )
        )
    }
}
