/*
 * Computes the current book's reading progress as a fraction and packs it, with the first page
 * label and the start of today's bookmark, into an EbookProgress.
 */
package app.reader

import reader.ReaderViewModel

import app.support.requireValue
import com.dorbelia.core.models.EbookProgress
import kotlinx.coroutines.CoroutineScope

class ProgressSyncCoroutine(private val viewModel: ReaderViewModel, private val pageStatsData: PageStatsData) : suspend (CoroutineScope) -> EbookProgress {

    override suspend fun invoke(scope: CoroutineScope): EbookProgress {
        // Without a timeline position the page ratio, rounded to two decimals, is used.
        val from = (if (viewModel.readerStateSubject.requireValue().isPrePaginated)
                null
            else
                viewModel.contentTimeline?.let { timeline ->
                    (timeline.fetchTimelinePosition(pageStatsData.locatorData ?: return@let null)
                        .successDataOrNull as Int?)?.let {
                        // The fraction is the position along the timeline, so position 250 of
                        // length 1000 gives 0.25; a pre-paginated book, a missing timeline or
                        // locator, or a failed fetch falls through to the page ratio.
                        it.toDouble() / timeline.length
                    }
                })
            ?: run {
                val totalPages = viewModel.readerStateSubject.requireValue().totalPages
                // Zero total pages gives 0.0, so no division by zero takes place.
                if (totalPages == 0) {0.0} else {
                    val pow = Math.pow(10.0, 2.0)
                    // Page 37 of 120 gives 0.3083, times 100 is 30.83, rint makes it 31.0, and
                    // dividing by 100 gives 0.31.
                    Math.rint(viewModel.readerStateSubject.requireValue().currentPage.toDouble() / totalPages * pow) / pow
                }
            }
        // startTodayBookmark is null when no earlier progress has been loaded.
        return EbookProgress(id = "",
                materialId = viewModel.currentBook.materialId,
                progress = from,
                cfi = pageStatsData.firstLabelOrEmpty,
                startTodayBookmark = viewModel.lastProgress?.startTodayBookmark,
            )
    }
}
