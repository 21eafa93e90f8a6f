package com.telnetro.readingsystem.base

import locator.SimpleLocatorData

/**
 * Page progression timeline API. Each fetch comes in two forms, one with callbacks and one
 * suspending, and they take the same inputs.
 */
public interface PageProgressionTimeline {
    /**
     * The total number of pages in the timeline's page progression span.
     */
    public val totalNumberOfPages: Int
    /**
     * The visible range of this timeline.
     */
    public val visibleTimelineRange: PageProgressionTimelineRangeData
    /**
     * The state in which this timeline currently is in.
     */
    public val timelineType: PageProgressionTimelineType
    /**
     * Fetch a locator from a fraction inside the full page progression timeline.
     * @param position A fraction inside the full page progression timeline.
     * @param onSuccess A callback that will be called if the data could be successfully fetched.
     * @param onError A callback that will be called if the data could not be fetched.
     */
    public fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData, onSuccess: (SimpleLocatorData) -> Unit, onError: (Throwable) -> Unit)
    /**
     * Fetch a locator from a fraction inside the full page progression timeline.
     * @param position A fraction inside the full page progression timeline.
     * @return The locator.
     */
    public suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData): com.telnetro.core.io.TelnetroResult<SimpleLocatorData>
    /**
     * Fetch a fraction inside the full page progression timeline from a locator.
     * @param locator A locator pointing out at a position inside the full page progression timeline.
     * @param onSuccess A callback that will be called if the data could be successfully fetched.
     * @param onError A callback that will be called if the data could not be fetched.
     */
    public fun fetchPositionFromLocator(locator: SimpleLocatorData, onSuccess: (PageProgressionTimelinePositionData) -> Unit, onError: (Throwable) -> Unit)
    /**
     * Fetch a fraction inside the full page progression timeline from a locator.
     * @param locator A locator pointing out at a position inside the full page progression timeline.
     * @return The page progression timeline position.
     */
    public suspend fun fetchPositionFromLocator(locator: SimpleLocatorData): com.telnetro.core.io.TelnetroResult<PageProgressionTimelinePositionData>
    /**
     * Fetches a locator for a specific page index in the visible range of this timeline.
     * @param pageIndex A page index
     * @param onSuccess A callback that will be called if the data could be successfully fetched.
     * @param onError A callback that will be called if the data could not be fetched.
     */
    public fun fetchLocatorFromPageIndex(pageIndex: Int, onSuccess: (SimpleLocatorData) -> Unit, onError: (Throwable) -> Unit)
    /**
     * Fetches a locator for a specific page index in the visible range of this timeline.
     * @param pageIndex A page index
     * @return The locator.
     */
    public suspend fun fetchLocatorFromPageIndex(pageIndex: Int): com.telnetro.core.io.TelnetroResult<SimpleLocatorData>
}
