package com.telnetro.readingsystem.base

import locator.SimpleLocatorData

/**
 * A `SyncMediaTimeline` represents a timeline describing the synchronization object model of various `SyncMedia`
 * formats, such as EPUB Media Overlays with SyncMedia. It defines the temporal structure of one or more media objects in
 * relation to one or more content documents.
 */
public interface SyncMediaTimeline {

    /**
     * Returns the approximate duration (in milliseconds) of the media timeline, including all resources under all segments.
     */
    public val approximateDurationMs: Int

    /**
     * The format of the synchronization media like EPUB Media Overlays with `SyncMedia`
     */
    public val syncMediaFormat: SyncMediaFormat

    /**
     * The default locator url of the reader publication.
     */
    public val readerPublicationDefaultLocatorUrl: String

    /**
     * Returns the list of segments which hold the media and metadata in the timeline
     */
    public val segments: List<SyncMediaSegmentData>

    /**
     * Returns the list of media objects that can be used by various segments in the format
     */
    public val mediaObjects: List<SyncMediaObjectData>

    /**
     * Get a SimpleLocatorData from a timeline position
     */
    public suspend fun fetchLocator(position: SyncMediaTimelinePositionData): SimpleLocatorData

    /**
     * Get a SimpleLocatorData from a timeline position
     */
    public fun fetchLocator(position: SyncMediaTimelinePositionData, onSuccess: (data: SimpleLocatorData) -> Unit, onError: (error: Throwable) -> Unit)

    /**
     * Get a timeline range from a SimpleLocatorData, or null when the locator lies in no range
     */
    public suspend fun fetchTimelineRange(locator: SimpleLocatorData): SyncMediaTimelineRangeData?

    /**
     * Get a timeline range from a SimpleLocatorData
     */
    public fun fetchTimelineRange(locator: SimpleLocatorData, onSuccess: (result: SyncMediaTimelineRangeData?) -> Unit, onError: (error: Throwable) -> Unit)

    /**
     * Get a timeline position from a SimpleLocatorData
     */
    public suspend fun fetchTimelinePosition(locator: SimpleLocatorData): SyncMediaTimelinePositionData?

    /**
     * Get a timeline position from a SimpleLocatorData
     */
    public fun fetchTimelinePosition(locator: SimpleLocatorData, onSuccess: (position: SyncMediaTimelinePositionData?) -> Unit, onError: (error: Throwable?) -> Unit)

    /**
     * Get a approximate offset in milliseconds from a timeline position
     */
    public fun getApproximateOffsetMs(position: SyncMediaTimelinePositionData): Int

    /**
     * Get a timeline position from a approximate offset in milliseconds
     */
    public fun getTimelinePositionFromApproximateOffsetMs(approximateOffsetMs: Int): SyncMediaTimelinePositionData
}
