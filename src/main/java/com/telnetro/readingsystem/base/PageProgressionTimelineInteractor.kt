package com.telnetro.readingsystem.base

import locator.SimpleLocatorData

/**
The public API for timeline interaction
 */
interface PageProgressionTimelineInteractor {
    /**
    Fetches a locator from a fraction inside the full page progression timeline.
    @param position: A fraction inside the full page progression timeline.
    @return The locator.
     */
    suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData): SimpleLocatorData

    /**
    Fetches a fraction inside the full page progression timeline from a locator.
    @param locator: A locator pointing out at a position inside the full page progression timeline.
    @return The page progression timeline position.
     */
    suspend fun fetchPositionFromLocator(locator: SimpleLocatorData): PageProgressionTimelinePositionData

    /**
    Fetches a locator for a specific page index in the visible range of this timeline.
    @param pageIndex: A page index
    @return The locator.
     */
    suspend fun fetchLocatorFromPageIndex(pageIndex: Int): SimpleLocatorData

}
