/*
 * Keeps the view model in step with the engine's page timeline. When a recalculation starts,
 * isNavigating is set, and the first start after a finished recalculation stamps
 * lastUpdateInstant. The progress value is shown as the page label, with zero page counts. When a
 * recalculation finishes, the timeline is stored, isFirstLoad is re-armed, and the position from
 * startTodayBookmark may be restored.
 */
package app.reader

import locator.SimpleLocatorData

import reader.ReaderViewModel

import androidx.lifecycle.viewModelScope
import app.support.requireValue
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.listener.OnPageProgressionTimelineEventListener
import kotlinx.coroutines.launch
import org.joda.time.Instant

class PageProgressionListener(private val viewModel: ReaderViewModel) : OnPageProgressionTimelineEventListener {
    override fun onPageProgressionTimelineRecalculated(timeline: PageProgressionTimeline) {
        viewModel.updateTimelineData(timeline)
        // Re-arming lets the next recalculation start record a fresh instant.
        viewModel.isFirstLoad = true
        val recalculationStart = viewModel.lastUpdateInstant
        if (recalculationStart != null) {
            val elapsedSeconds = (Instant().millis - recalculationStart.millis) / 1000
        }
        // isNavigating stays true until a locator is actually used, so later recalculations retry
        // the restore.
        if (viewModel.dorbeLia.isEmpty() || viewModel.isNavigating) {
            val locator: SimpleLocatorData? = viewModel.publication?.defaultLocatorUrl?.let { url ->
                viewModel.ebookProgress?.startTodayBookmark?.cfi?.let { cfi ->
                    SimpleLocatorData(url, listOf(cfi))
                }
            }
            if (locator != null && viewModel.ebookProgress != null && viewModel.contentTimeline != null) {
                viewModel.isNavigating = false
                // This runs in viewModelScope, so it is cancelled along with the view model.
                viewModel.viewModelScope.launch { viewModel.updateProgress(locator, timeline) }
            }
        }
    }

    override fun onPageProgressionTimelineRecalculating(d: Double) {
        viewModel.isNavigating = true
        if (viewModel.isFirstLoad) {
            viewModel.isFirstLoad = false
            viewModel.lastUpdateInstant = Instant()
        }
        // For example, d = 0.5 shows the label "0.5".
        viewModel.readerStateSubject.onNext(viewModel.readerStateSubject.requireValue().copy(
            currentPageLabel = d.toString(),
            currentPage = 0,
            totalPages = 0,
        ))
    }

    override fun onPageProgressionTimelineVisibleRangeChanged(timeline: PageProgressionTimeline) {
        viewModel.updateTimelineData(timeline)
    }
}
