/*
 * Builds the list of upcoming bookmark bites for the reader and stores it on the view model. It
 * fetches the timeline range around the given locator, then steps forward from its start in fixed
 * jumps and collects a locator at each step. Each locator is turned into a page number from the
 * page timeline and a position from the content timeline. The full list goes to
 * readerViewModel.dorbeLia. If any bite falls on or after the current page, the function asks the
 * view model to estimate a bookmark page for the live reading position.
 */
package app.reader

import reader.ReaderViewModel

import android.util.Log
import com.dorbelia.core.models.BookBite
import com.telnetro.readingsystem.base.PageProgressionTimeline
import locator.SimpleLocatorData

suspend fun fetchDorbeLia(readerViewModel: ReaderViewModel, locator: SimpleLocatorData, pageTimeline: PageProgressionTimeline) {
    var timelineRangeResult = readerViewModel.contentTimeline?.fetchTimelineRange(locator)
    // A failed range fetch ends here before readerViewModel.dorbeLia is touched.
    if (timelineRangeResult?.errorOrNull() != null) {
        return
    }

    var bookmarkTimeline = timelineRangeResult?.successDataOrNull()
    var currentBookmarkPosition = bookmarkTimeline?.start
    var bookmarkAttempts = 0
    var bookmarkPositions = mutableListOf<SimpleLocatorData>()
    var dorbeLia = mutableListOf<BookBite>()

    // The cap of 25 bounds the loop even when the step computed below is zero.
    var allowedDepth = 25
    val contentTimeline = readerViewModel.contentTimeline
    if(contentTimeline != null) {
        val timelineLength = contentTimeline.length
        if(currentBookmarkPosition != null) {
            // Step forward by the reader's velocity until the end of the timeline or the attempt limit
            var nextBookmarkPosition: Int = currentBookmarkPosition
            while(nextBookmarkPosition < timelineLength) {
                if(bookmarkAttempts >= allowedDepth)
                    break

                // Each step is the integer velocity times 7, added before the length check. For
                // example, start 100 and velocity 3 give 121, 142 and so on, so the last step may
                // land at or past timelineLength.
                nextBookmarkPosition += (readerViewModel.readerProfile.readingVelocity.toInt() * 7)
                bookmarkAttempts += 1
                val bookmarkLocatorResult = readerViewModel.contentTimeline?.fetchLocator(nextBookmarkPosition)
                var bookmarkLocator = bookmarkLocatorResult?.successDataOrNull()
                if(bookmarkLocator is SimpleLocatorData) {
                    bookmarkPositions.add(bookmarkLocator)
                }
            }
        }
    }

    for (position in bookmarkPositions) {
        var bookTimelinePosition = pageTimeline.fetchPositionFromLocator(position)

        var bookTimelinePositionFetcher = readerViewModel.contentTimeline?.fetchTimelinePosition(position)

        if(bookTimelinePosition?.errorOrNull() != null) {
            Log.d(readerViewModel.logTag, "fetchDorbeLia fetchPositionFromLocator error ${bookTimelinePosition?.errorOrNull()}")
        }


        if(bookTimelinePositionFetcher?.errorOrNull() != null) {
            Log.d(readerViewModel.logTag, "fetchDorbeLia fetchTimelinePosition error ${bookTimelinePositionFetcher?.errorOrNull()}")
        }

        // A failed page lookup leaves this null.
        var bookmarkPage = bookTimelinePosition?.successDataOrNull()?.pageIndex

        // The zero-based index becomes a one-based page (index 4 gives page 5), and either failed
        // lookup becomes 0.
        dorbeLia.add(BookBite(bookmarkPage?.plus(1) ?: 0, bookTimelinePositionFetcher?.successDataOrNull() ?: 0))
    }

    readerViewModel.dorbeLia = dorbeLia

    // This filtered copy only decides whether the estimate runs; the stored list stays unfiltered.
    dorbeLia = dorbeLia.filter { it.page >= (readerViewModel.readerStateSubject.value?.currentPage ?: 0) }.toMutableList()

    if(dorbeLia.isEmpty()) return

    val readingPosition = readerViewModel.readerView.readingPosition ?: return
    timelineRangeResult = readerViewModel.contentTimeline?.fetchTimelineRange(readingPosition)
    if (timelineRangeResult?.errorOrNull() != null) {
        Log.d(readerViewModel.logTag, "fetchDorbeLia fetchTimelineRange error ${timelineRangeResult?.errorOrNull()}")
    }
    timelineRangeResult?.successDataOrNull()?.let {
        readerViewModel.estimateBookmarkPage(readingPosition, it)
    }
}
