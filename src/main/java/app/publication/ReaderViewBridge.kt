/*
 * Wraps one of three native bridge channels, chosen by kind, as suspend calls for search result
 * iterators, visible content rectangles, locator and page position lookups, scrolling and
 * navigation. Each request method sends through the inherited bridge on channel, awaits the reply
 * and casts it to the expected response type. Calling a method on a channel that answers with
 * another type therefore fails at the cast. The class also acts as the
 * PageProgressionTimelineInteractor, and its three overrides convert between locators, page
 * indexes and timeline positions. A top-level request extension gives NativeBridge a second name
 * for sendRequest.
 */
package app.publication

import app.webview.NativeBridge
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.search.SearchIncomingResponse
import com.telnetro.nativebridge.message.search.SearchOutgoingRequest
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.PageProgressionTimelineInteractor
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import xmlmodel.Length
import locator.SimpleLocatorData

class ReaderViewBridge(
    val kind: Int
) : BridgeChannel(), PageProgressionTimelineInteractor {

    /**
     * kind 1 maps to READER_DOCUMENT_SEARCH and kind 2 maps to VIEW. Every other value, including
     * 0 and negative numbers, maps to ANNOTATION_LAYER; for example, kind 3 gives
     * ANNOTATION_LAYER.
     */
    internal val channel: NativeBridgeChannelId = when (kind) {
        1 -> NativeBridgeChannelId.READER_DOCUMENT_SEARCH
        2 -> NativeBridgeChannelId.VIEW
        else -> NativeBridgeChannelId.ANNOTATION_LAYER
    }

    override fun channelId(): NativeBridgeChannelId = channel

    /** The bridge this channel's requests go through (the transform manager and reader view send on it). */
    internal fun getRequestSender(): NativeBridge = getBridgeInput()

    /**
     * Returns the same bridge as getRequestSender and getBridgeInput.
     */
    internal fun bridgeChannel(): NativeBridge = getBridgeInput()

    // Only the annotation layer channel gets a map.
    var cache: Any? = if (kind == 1 || kind == 2) null else HashMap<Any, Any>()

    /**
     * startIndex is sent as searchResultIteratorId, so it names an iterator rather than a start
     * position, and the reply's item list is returned unchanged.
     */
    suspend fun iteratorTakeRemaining(startIndex: Int): List<SearchResultItem> {
        val response = getBridgeInput().sendRequest(
            SearchOutgoingRequest.IteratorTakeRemaining(searchResultIteratorId = startIndex),
            channel
        ).await() as SearchIncomingResponse.IteratorTakeRemaining
        return response.items
    }

    /**
     * Returns null whenever the reply's item is null, which the nullable return type allows.
     */
    suspend fun iteratorNext(iteratorId: Int): SearchResultItem? {
        return (getBridgeInput().sendRequest(
            SearchOutgoingRequest.IteratorNext(searchResultIteratorId = iteratorId),
            channel
        ).await() as SearchIncomingResponse.IteratorNext).item
    }

    /** Tells the engine the iterator is gone, so it can drop the iterator's results. */
    fun iteratorDispose(iteratorId: Int) {
        // Uses the base send instead of sendRequest, so no reply is awaited and the function does
        // not suspend.
        send(com.telnetro.nativebridge.message.search.SearchOutgoingNotification.DestroyIterator(iteratorId))
    }

    /**
     * count is passed through unchecked, so zero or negative values reach the other side exactly
     * as given.
     */
    suspend fun iteratorTake(iteratorId: Int, count: Int): List<SearchResultItem> {
        return (getBridgeInput().sendRequest(
            SearchOutgoingRequest.IteratorTake(iteratorId, count),
            channel
        ).await() as SearchIncomingResponse.IteratorTake).items
    }

    /**
     * range may be null, and it is sent as the request's locator field either way.
     */
    suspend fun fetchRectsForVisibleContent(visiblePageIndex: Int, range: SimpleLocatorData?, options: VisibleContentRectsOptions): VisibleContentRectsResultData {
        return (getBridgeInput().sendRequest(
            ViewOutgoingRequest.FetchRectsForVisibleContent(
                visiblePageIndex = visiblePageIndex,
                locator = range,
                options = options,
            ), channel
        ).await() as ViewIncomingResponse.FetchRectsForVisibleContent).result
    }

    override suspend fun fetchPositionFromLocator(locator: SimpleLocatorData): PageProgressionTimelinePositionData {
        val response = getBridgeInput().sendRequest(
            ViewOutgoingRequest.FetchPositionFromLocator(locator = locator),
            channel
        ).await() as ViewIncomingResponse.FetchPositionFromLocator
        return response.position
    }

    override suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData): SimpleLocatorData {
        val response = getBridgeInput().sendRequest(
            ViewOutgoingRequest.FetchLocatorFromPosition(position),
            channel
        ).await() as ViewIncomingResponse.FetchLocatorFromPosition

        return response.locator
    }

    override suspend fun fetchLocatorFromPageIndex(index: Int): SimpleLocatorData {
        val response = getBridgeInput().sendRequest(
            ViewOutgoingRequest.FetchLocatorFromPageIndex(index),
            channel
        ).await() as ViewIncomingResponse.FetchLocatorFromPageIndex

        return response.locator
    }

    /**
     * Returns the whole ScrollBy response rather than one field of it, so callers read the outcome
     * themselves.
     */
    suspend fun scrollBy(by: Length): ViewIncomingResponse.ScrollBy {
        return getBridgeInput().sendRequest(
            ViewOutgoingRequest.ScrollBy(
                length = by
            ),
            channel
        ).await() as ViewIncomingResponse.ScrollBy
    }

    /**
     * Always sends default ReaderViewGotoOptions, and the return value is whatever await yields,
     * with no cast applied.
     */
    suspend fun goTo(locator: SimpleLocatorData) =
        getBridgeInput().sendRequest(
            ViewOutgoingRequest.GoTo(
                locator = locator,
                options = ReaderViewGotoOptions()
            ),
            channel
        ).await()

}

/** Sends [request] on [channel] and returns the reply to await (the reader view's name for sendRequest). */
internal fun NativeBridge.request(request: NativeBridgeMessage, channel: NativeBridgeChannelId) =
    sendRequest(request, channel)
