package app.reader2

import locator.SimpleLocatorData

// Wraps the timeline lookups for a locator into suspend lambdas.

internal fun SyncMediaTimelineImpl.fetchTimelinePositionCall(locator: SimpleLocatorData) = suspend {
    fetchTimelinePosition(locator)
}

/**
 * As with the position lookup, nothing is fetched until the lambda runs.
 */
internal fun SyncMediaTimelineImpl.fetchTimelineRangeCall(locator: SimpleLocatorData) = suspend {
    fetchTimelineRange(locator)
}
