package app.ui.state

import app.reader.PageStatsData
import io.reactivex.rxjava3.subjects.BehaviorSubject
import locator.SimpleLocatorData

/**
 * Publishes a copy of the current page stats with the given fields replaced; a field passed as
 * null keeps its current value. With no current stats the copy starts from empty stats.
 */
fun BehaviorSubject<PageStatsData>.updateUiStateCopy(
    locatorData: SimpleLocatorData? = null,
    wordCount: Int? = null,
    sectionIndex: Int? = null,
    pageCount: Int? = null,
) {
    val current = value ?: PageStatsData(null, null, null, null)
    onNext(
        current.copy(
            locatorData = locatorData ?: current.locatorData,
            wordCount = wordCount ?: current.wordCount,
            sectionIndex = sectionIndex ?: current.sectionIndex,
            pageCount = pageCount ?: current.pageCount,
        )
    )
}
