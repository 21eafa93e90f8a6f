/*
 * Exposes a sync media timeline through the SyncMediaTimeline interface, copying format, duration,
 * media objects and segments from timelineData at construction. Locator, position and range
 * lookups go to the channel tagged with timelineId. They come either as suspend calls or as
 * callback variants launched on the main dispatcher, with the outcome wrapped in a TelnetroResult.
 * Conversions between a whole-timeline offset and a segment position use only the local segment
 * durations and never call the channel.
 */
package app.reader2

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import locator.SimpleLocatorData
import app.publication.SyncMediaChannel

internal class SyncMediaTimelineImpl(
    internal val timelineId: Int,
    timelineData: SyncMediaTimelineData,
    private val channel: SyncMediaChannel,
) : SyncMediaTimeline, CoroutineScope {

    override val syncMediaFormat = timelineData.syncMediaFormat
    override var approximateDurationMs = timelineData.approximateDurationMs
    override val readerPublicationDefaultLocatorUrl = timelineData.readerPublicationDefaultLocatorUrl
    override val mediaObjects = timelineData.mediaObjects
    /**
     * toMutableList makes a new list, so the offset conversions below read this copy rather than
     * timelineData's list.
     */
    override val segments = timelineData.segments.toMutableList()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun fetchLocator(
        position: SyncMediaTimelinePositionData,
        onSuccess: (locator: SimpleLocatorData) -> Unit,
        onError: (e: Throwable) -> Unit,
    ) {
        launchWithCallbacks({ fetchLocatorResult(position) }, onSuccess, onError)
    }

    override fun fetchTimelinePosition(
        locator: SimpleLocatorData,
        onSuccess: (position: SyncMediaTimelinePositionData?) -> Unit,
        onError: (e: Throwable?) -> Unit
    ) {
        launchWithCallbacks({ fetchTimelinePositionResult(locator) }, onSuccess, onError)
    }

    override fun fetchTimelineRange(
        locator: SimpleLocatorData,
        onSuccess: (range: SyncMediaTimelineRangeData?) -> Unit,
        onError: (e: Throwable) -> Unit
    ) {
        launchWithCallbacks({ fetchTimelineRangeResult(locator) }, onSuccess, onError)
    }

    /**
     * A negative index gives 0 and an index past the last segment gives approximateDurationMs.
     * Otherwise the durations of all earlier segments are summed and the in-segment offset is
     * added. With segments of 1000, 2000 and 1500 ms, position (2, 300) gives 1000 + 2000 + 300 =
     * 3300. With no segments lastIndex is -1, so any index of 0 or more returns
     * approximateDurationMs.
     */
    override fun getApproximateOffsetMs(position: SyncMediaTimelinePositionData): Int {
        return when {
            position.segmentIndex < 0 -> 0
            position.segmentIndex > segments.lastIndex -> approximateDurationMs
            else -> {
                var totalOffset: Int = 0
                for (index in 0 until position.segmentIndex) {
                    totalOffset += segments[index].approximateDurationMs
                }

                totalOffset + position.offsetWithinSegmentMs
            }
        }
    }

    override fun getTimelinePositionFromApproximateOffsetMs(offsetMs: Int): SyncMediaTimelinePositionData {
        if (offsetMs <= 0) return SyncMediaTimelinePositionData(0, 0)

        val remainingMs = offsetMs
        var currentTime = 0
        for ((index, segment: SyncMediaSegmentData) in segments.withIndex()) {
            // The offset falls in this segment when it lies less than the segment's duration past
            // the segment's start. For 1000, 2000 and 1500 ms, 3300 skips index 0 (3300 ≥ 1000)
            // and index 1 (2300 ≥ 2000), then stops at (2, 300). An offset of exactly 1000 gives
            // (1, 0), and a zero-length segment is never chosen.
            if (remainingMs - currentTime < segment.approximateDurationMs) {
                return SyncMediaTimelinePositionData(
                    segmentIndex = index,
                    offsetWithinSegmentMs = remainingMs - currentTime
                )
            } else {
                currentTime += segment.approximateDurationMs
            }
        }

        // Offsets at or past the summed durations give one index past the last segment, which
        // getApproximateOffsetMs maps back to approximateDurationMs.
        return SyncMediaTimelinePositionData(segments.size, 0)
    }

    /**
     * Every Throwable from the channel, including cancellation, is returned as
     * TelnetroResult.Error instead of propagating.
     */
    private suspend fun fetchLocatorResult(position: SyncMediaTimelinePositionData): TelnetroResult<SimpleLocatorData> {
        return try {
            // The !! turns a null locator into a NullPointerException, which the catch reports as
            // an Error like any other channel failure.
            TelnetroResult.Success(channel.fetchLocator(timelineId, position)!!)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    private suspend fun fetchTimelinePositionResult(locator: SimpleLocatorData): TelnetroResult<SyncMediaTimelinePositionData?> {
        return try {
            TelnetroResult.Success(channel.fetchTimelinePosition(timelineId, locator))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    private suspend fun fetchTimelineRangeResult(locator: SimpleLocatorData): TelnetroResult<SyncMediaTimelineRangeData?> {
        return try {
            TelnetroResult.Success(channel.fetchTimelineRange(timelineId, locator))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * These suspend versions let channel exceptions reach the caller, and a null locator surfaces
     * as a NullPointerException.
     */
    override suspend fun fetchLocator(position: SyncMediaTimelinePositionData): SimpleLocatorData =
        channel.fetchLocator(timelineId, position)!!

    override suspend fun fetchTimelinePosition(locator: SimpleLocatorData): SyncMediaTimelinePositionData? =
        channel.fetchTimelinePosition(timelineId, locator)

    override suspend fun fetchTimelineRange(locator: SimpleLocatorData): SyncMediaTimelineRangeData? =
        channel.fetchTimelineRange(timelineId, locator)
}
