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
        val s = subject.value ?: ReaderViewState()
        fun <T> keep(index: Int, value: Any?, current: T): T =
            if (mask and (1 shl index) != 0 || value == null) current else value as T
        fun <T> keepNullable(index: Int, value: Any?, current: T): T =
            if (mask and (1 shl index) != 0) current else value as T
        subject.onNext(
            ReaderViewState(
                keep(0, v0, s.currentPageLabel),
                keep(1, v1, s.totalPages),
                keep(2, v2, s.currentPage),
                keep(3, v3, s.selectedNavigationItems),
                keep(4, v4, s.isPrePaginated),
                keep(5, v5, s.minutesToNextChapter),
                keepNullable(6, v6, s.minutesToNextBookBite),
                keepNullable(7, v7, s.nextBookBite),
                keep(8, v8, s.todaysReading),
                keep(9, v9, s.title),
                keep(10, v10, s.nextChapterTitle),
                keep(11, v11, s.contextAction),
                keep(12, v12, s.bookmarks),
                keep(13, v13, s.selection),
                keep(14, v14, s.selectedBookmark),
                keep(15, v15, s.pageCalculationProgress),
                keep(16, v16, s.visibleContentRects),
                keep(17, v17, s.visibleContentRectsWordCounts),
                keepNullable(18, v18, s.previousLocation),
                keep(19, v19, s.languages),
                keep(20, v20, s.showAudioPlayer),
                s.completedListenAndReadOnboarding,
            )
        )
    }
}
