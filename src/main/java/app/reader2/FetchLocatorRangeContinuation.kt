package app.reader2

/** Suspended call that resolves a locator range between two positions of the timeline. */
internal class FetchLocatorRangeContinuation(
    private val ownerRef: ContentPositionTimelineImpl,
    private val startPosition: Int,
    private val endPosition: Int,
) {
    /**
     * The start and end positions are passed in the order they were stored, with no check that
     * start is at or before end.
     */
    suspend fun fetch(): Any? =
        ownerRef.fetchLocatorAsRange(startPosition, endPosition)
}
