/*
 * Wraps the content position timeline channel as suspend calls that convert between locators and
 * integer timeline positions or ranges for one document. Each method builds one outgoing request
 * and sends it through the inherited bridge on CONTENT_POSITION_TIMELINE. It then awaits the
 * reply, casts it to the matching response type and returns a single field of it. The base class
 * must already have its bridge set, or the first call throws.
 */
package app.publication

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineIncomingResponse
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineOutgoingRequest
import locator.SimpleLocatorData
import xmlmodel.TimelineRange

class ContentPositionTimelineBridge : BridgeChannel() {

    override fun channelId(): NativeBridgeChannelId = NativeBridgeChannelId.CONTENT_POSITION_TIMELINE

    /**
     * documentIndex is sent as the request's timelineId, so each document index addresses its own
     * timeline.
     */
    suspend fun fetchTimelineRange(documentIndex: Int, locator: SimpleLocatorData): TimelineRange {
        // The reply is cast with as, so a reply of any other response type throws
        // ClassCastException instead of returning a value.
        val response = getBridgeInput().sendRequest(
            ContentPositionTimelineOutgoingRequest.FetchTimelineRange(
                locator = locator,
                timelineId = documentIndex
            ),
            NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
        ).await() as ContentPositionTimelineIncomingResponse.FetchTimelineRange

        return response.timelineRange
    }

    suspend fun fetchTimelinePosition(documentIndex: Int, locator: SimpleLocatorData): Int {
        val response = getBridgeInput().sendRequest(
            ContentPositionTimelineOutgoingRequest.FetchTimelinePosition(
                locator = locator,
                timelineId = documentIndex
            ),
            NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
        ).await() as ContentPositionTimelineIncomingResponse.FetchTimelinePosition

        return response.timelinePosition
    }

    /**
     * pageIndex is sent as contentPosition, so on this channel a page index and a timeline
     * position are the same number.
     */
    suspend fun fetchLocator(documentIndex: Int, pageIndex: Int): SimpleLocatorData {
        val response = getBridgeInput().sendRequest(
            ContentPositionTimelineOutgoingRequest.FetchLocator(
                timelineId = documentIndex,
                contentPosition = pageIndex,
            ),
            NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
        ).await() as ContentPositionTimelineIncomingResponse.FetchLocator

        return response.locator
    }

    /**
     * Asks for one locator covering the span from startPosition to endPosition on the document's
     * timeline.
     */
    suspend fun fetchLocatorAsRange(
        documentIndex: Int,
        startPosition: Int,
        endPosition: Int,
    ): SimpleLocatorData {
        val response = getBridgeInput().sendRequest(
            ContentPositionTimelineOutgoingRequest.FetchLocatorAsRange(
                timelineId = documentIndex,
                startPosition = startPosition,
                endPosition = endPosition,
            ),
            NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
        ).await() as ContentPositionTimelineIncomingResponse.FetchLocatorAsRange

        return response.locator
    }

    /**
     * Returns the reply's result flag for whether the locator intersects the document's timeline.
     */
    suspend fun intersectsLocator(documentIndex: Int, locator: SimpleLocatorData): Boolean {
        val response = getBridgeInput().sendRequest(
            ContentPositionTimelineOutgoingRequest.IntersectsLocator(
                locator = locator,
                timelineId = documentIndex
            ),
            NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
        ).await() as ContentPositionTimelineIncomingResponse.IntersectsLocator

        return response.result
    }
}
