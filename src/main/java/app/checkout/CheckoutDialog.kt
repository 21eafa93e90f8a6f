package app.checkout

import app.reader.PageStatsData
import io.reactivex.rxjava3.subjects.BehaviorSubject
import locator.SimpleLocatorData

/**
 * The reader's page-stats update that R8 merged under this name (VisibleContentListener,
 * NavigationContextLoader): the callers' calls stay as written.
 */
object CheckoutDialog {
    /**
     * Publishes a copy of [subject]'s page stats (empty stats when it has none) with the four fields
     * in PageStatsData's order; a field whose bit is set in [mask] (1, 2, 4, 8) keeps its current value.
     */
    @JvmStatic
    fun updatePosition(
        subject: BehaviorSubject<PageStatsData>,
        locatorData: SimpleLocatorData?,
        wordCount: Int?,
        sectionIndex: Int?,
        pageCount: Int?,
        mask: Int,
    ) {
        val current = subject.value ?: PageStatsData(null, null, null, null)
        subject.onNext(
            PageStatsData(
                if (mask and 1 != 0) current.locatorData else locatorData,
                if (mask and 2 != 0) current.wordCount else wordCount,
                if (mask and 4 != 0) current.sectionIndex else sectionIndex,
                if (mask and 8 != 0) current.pageCount else pageCount,
            )
        )
    }
}
