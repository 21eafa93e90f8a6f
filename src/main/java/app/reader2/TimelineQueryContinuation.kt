package app.reader2

import locator.SimpleLocatorData

/**
 * A single continuation type serves three timeline queries on the same locator; mode picks which
 * one invoke runs.
 */
internal class TimelineQueryContinuation(
    private val ownerRef: ContentPositionTimelineImpl,
    private val request: SimpleLocatorData,
    private val mode: Int,
) {
    // mode 0 fetches the position, 1 the range, anything else checks for intersection
    suspend fun invokeSuspend(): Any = when (mode) {
        // Only modes 0 and 1 are matched exactly; any other value, including a negative one, runs
        // the intersection check.
        0 -> ownerRef.fetchTimelinePosition(request)
        1 -> ownerRef.fetchTimelineRange(request)
        else -> ownerRef.intersectsLocator(request)
    }
}
