/*
 * Moves each message between the app and the web reading engine in and out of JSON with Jackson,
 * wrapped with its id, envelope type and channel. Going out, serialize writes the four fields and
 * hands each nested value to that value's own serialize. Coming in, parse reads the id, envelope
 * type and channel from an ObjectNode. It then picks the message parser: error responses go to
 * NativeBridgeErrorResponse, and every other envelope goes to parseMessage, which switches on the
 * data object's own "type" string. There are two "type" fields: the envelope's, read as a
 * NativeEnvelopeType, and the message's, matched as plain text. Input without an envelope type or
 * with an unknown message type throws IOException, while a missing data object yields null.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineIncomingResponse
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingNotification
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingNotification
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderIncomingResponse
import com.telnetro.nativebridge.message.search.SearchIncomingNotification
import com.telnetro.nativebridge.message.search.SearchIncomingResponse
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingNotification
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingResponse
import com.telnetro.nativebridge.message.tts.TtsIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import java.io.IOException

/**
 * One message between the app and the web reading engine: its id (the request id a response
 * answers), what it is (request, response, notification...), the message itself and the channel it
 * belongs to. Serialized as {"id", "type", "data", "channelId"}.
 */
class NativeBridgeEnvelope(
    val id: Int,
    val type: NativeEnvelopeType,
    val data: NativeBridgeMessage,
    val channelId: NativeBridgeChannelId?,
) {
    /** Writes the fields into an object the caller has opened. */
    fun serialize(generator: JsonGenerator) {
        // Field order here is only the order of the output. parse looks every field up by name, so
        // it does not rely on this order. Each writeFieldName must be followed by exactly one
        // value: if a second field name comes first, Jackson's generator throws because a value
        // was expected.
        generator.writeFieldName("id")
        // The id is written as a plain number with no checks. An envelope built by parse from
        // input without an id carries 0 here.
        generator.writeNumber(id)
        generator.writeFieldName("type")
        // NativeEnvelopeType writes the value for "type" itself. It has to write a single value
        // and no field name, or the generator's state breaks.
        type.serialize(generator)
        generator.writeFieldName("data")
        // The envelope opens and closes the data object itself, so a message's serialize writes
        // only its own fields into an object that is already open. This matches parse, which takes
        // "data" as an ObjectNode and passes it whole to parseMessage, where the message's own
        // "type" is read from inside it.
        generator.writeStartObject()
        data.serialize(generator)
        generator.writeEndObject()
        // A null channel is written as an explicit JSON null rather than left out, so "channelId"
        // is present in every serialized envelope. parse treats a missing key and a null value
        // alike, so both forms read back as a null channel.
        if (channelId != null) {
            generator.writeFieldName("channelId")
            // The channel writes its own value after the field name. As with the type, it must
            // write exactly one value.
            channelId.serialize(generator)
        } else {
            // This produces "channelId":null. An envelope with no channel still has the key in its
            // output.
            generator.writeNullField("channelId")
        }
    }

    /**
     * Because these functions are in the companion, incoming JSON is read with
     * NativeBridgeEnvelope.parse(node) and needs no envelope instance.
     */
    companion object {
        /**
         * Reads an envelope the engine sent. The message is parsed as the class its "type" names;
         * an error response carries a [NativeBridgeErrorResponse]. Returns null for an envelope
         * without a message object.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): NativeBridgeEnvelope? {
            // A missing id becomes 0. Jackson's asInt also gives 0 for a node it cannot convert,
            // and it parses numeric text, so {"id":"7"} reads as 7. Because of this, an id of 0
            // cannot be told apart from an absent one.
            val id = node.get("id")?.asInt() ?: 0
            // The type is the only required field, and it is checked before data is read. For
            // example, {"id":3} throws here, while {"id":3,"type":…} with no data returns null at
            // 246. If NativeEnvelopeType.parse fails on the value, that also happens before any
            // message is parsed.
            val type = NativeEnvelopeType.parse(
                node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeEnvelope: 'type'")
            )
            // The channel node is looked up by name. Absent and JSON null are handled as one case
            // on the next line.
            val channelNode = node.get("channelId")
            // Only a present, non-null node reaches NativeBridgeChannelId.parse. Any failure there
            // surfaces from parse before the data object is examined.
            val channelId = if (channelNode == null || channelNode.isNull) null else NativeBridgeChannelId.parse(channelNode)
            // The as? cast makes a missing "data", a null, an array or a scalar all return null
            // instead of throwing. Callers of parse must handle null. The type and channel have
            // already been parsed, and may already have thrown, by this point.
            val dataNode = node.get("data") as? ObjectNode ?: return null
            // The envelope's type, not the data's "type" string, picks the parser. For
            // RESPONSE_ERROR this code never reads the data's "type". Every other envelope type,
            // including requests and notifications, goes through parseMessage.
            val data = if (type == NativeEnvelopeType.RESPONSE_ERROR) {
                // The error response is stored as the envelope's data like any other message.
                // Callers tell it apart by the envelope's type.
                NativeBridgeErrorResponse.parse(dataNode)
            } else {
                // parseMessage reads the message's "type" with asText and compares it against
                // fixed strings, one class per string. A missing "type" gives a null text and
                // throws with 'null' in the message. A number such as 5 becomes "5", which matches
                // no branch and also throws. Strings are matched exactly, so a case change or an
                // extra space fails too.
                parseMessage(dataNode)
            }
            // The id is kept unchanged so that a response can be matched to the request it
            // answers. The channel may be null here. Unlike the type, a missing id or channel
            // never stops parsing.
            return NativeBridgeEnvelope(id, type, data, channelId)
        }

        /** The message of [node] as the class its "type" names. */
        @Throws(IOException::class)
        fun parseMessage(node: ObjectNode): NativeBridgeMessage = when (val messageType = node.get("type")?.asText()) {
            "IChannelReadyNotification" -> BridgeReadyNotification.parse(node)
            "IAnnotationLayerViewAnnotationClickEventNotification" -> AnnotationLayerIncomingNotification.ViewAnnotationClickEvent.parse(node)
            "IAnnotationLayerViewAnnotationContextMenuEventNotification" -> AnnotationLayerIncomingNotification.ViewAnnotationContextMenuEvent.parse(node)
            "IAnnotationLayerViewAnnotationInViewNotification" -> AnnotationLayerIncomingNotification.ViewAnnotationInView.parse(node)
            "IConsoleNotification" -> ConsoleNotification.parse(node)
            "IContentPositionTimelineFetchLocatorResponse" -> ContentPositionTimelineIncomingResponse.FetchLocator.parse(node)
            "IContentPositionTimelineFetchLocatorAsRangeResponse" -> ContentPositionTimelineIncomingResponse.FetchLocatorAsRange.parse(node)
            "IContentPositionTimelineFetchTimelinePositionResponse" -> ContentPositionTimelineIncomingResponse.FetchTimelinePosition.parse(node)
            "IContentPositionTimelineFetchTimelineRangeResponse" -> ContentPositionTimelineIncomingResponse.FetchTimelineRange.parse(node)
            "IContentPositionTimelineIntersectsLocatorResponse" -> ContentPositionTimelineIncomingResponse.IntersectsLocator.parse(node)
            "IRandomAccessDataSourceFetchRequest" -> RandomAccessDataSourceIncomingRequest.Fetch.parse(node)
            "IReaderPublicationContentPositionTimelineCreateProgressNotification" -> ReaderPublicationIncomingNotification.ContentPositionTimelineCreateProgress.parse(node)
            "IReaderPublicationSyncMediaTimelineCreateProgressNotification" -> ReaderPublicationIncomingNotification.SyncMediaTimelineCreateProgress.parse(node)
            "IReaderPublicationDecryptResourceRequest" -> ReaderPublicationIncomingRequest.DecryptResource.parse(node)
            "IReaderPublicationNavigationResponse" -> ReaderPublicationIncomingResponse.Navigation.parse(node)
            "IReaderPublicationEpubFetchLocatorFromHrefResponse" -> ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref.parse(node)
            "IReaderPublicationCreateEpubSyncMediaTimelineResponse" -> ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline.parse(node)
            "IReaderPublicationCreatePdfContentPositionTimelineResponse" -> ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline.parse(node)
            "IReaderPublicationCreateEpubContentPositionTimelineResponse" -> ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline.parse(node)
            "IReaderPublicationCreateTtsSyncMediaTimelineResponse" -> ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline.parse(node)
            "IReaderPublicationLocationCreateRangeResponse" -> ReaderPublicationIncomingResponse.LocationCreateRange.parse(node)
            "IReaderPublicationLocationTextContentBeforeResponse" -> ReaderPublicationIncomingResponse.LocationTextContentBefore.parse(node)
            "IReaderPublicationLocationTextContentResponse" -> ReaderPublicationIncomingResponse.LocationTextContent.parse(node)
            "IReaderPublicationLocationTextContentAfterResponse" -> ReaderPublicationIncomingResponse.LocationTextContentAfter.parse(node)
            "IReaderPublicationLocationContainsResponse" -> ReaderPublicationIncomingResponse.LocationContains.parse(node)
            "IReaderPublicationLocationIntersectsResponse" -> ReaderPublicationIncomingResponse.LocationIntersects.parse(node)
            "IReaderPublicationLocationIsAfterResponse" -> ReaderPublicationIncomingResponse.LocationIsAfter.parse(node)
            "IReaderPublicationLocationIsBeforeResponse" -> ReaderPublicationIncomingResponse.LocationIsBefore.parse(node)
            "IReaderPublicationLocationEqualsResponse" -> ReaderPublicationIncomingResponse.LocationEquals.parse(node)
            "IReaderPublicationLocationCollapseToStartResponse" -> ReaderPublicationIncomingResponse.LocationCollapseToStart.parse(node)
            "IReaderPublicationLocationCollapseToEndResponse" -> ReaderPublicationIncomingResponse.LocationCollapseToEnd.parse(node)
            "IReaderPublicationLocationFetchReaderDocumentsResponse" -> ReaderPublicationIncomingResponse.LocationFetchReaderDocuments.parse(node)
            "IReaderPublicationFetchNavigationItemReferencesResponse" -> ReaderPublicationIncomingResponse.FetchNavigationItemReferences.parse(node)
            "IReaderPublicationResourceStreamStartResponse" -> ReaderPublicationIncomingResponse.ResourceStreamStart.parse(node)
            "IReaderPublicationResourceStreamNextResponse" -> ReaderPublicationIncomingResponse.ResourceStreamNext.parse(node)
            "IReadingSystemEngineLicenseEventNotification" -> ReadingSystemEngineIncomingNotification.LicenseEvent.parse(node)
            "IReadingSystemEngineLoadEpubResponse" -> ReadingSystemEngineIncomingResponse.LoadEpub.parse(node)
            "IReadingSystemEngineLoadEpubWithResourceProviderResponse" -> ReadingSystemEngineIncomingResponse.LoadEpubWithResourceProvider.parse(node)
            "IReadingSystemEngineLoadPdfResponse" -> ReadingSystemEngineIncomingResponse.LoadPdf.parse(node)
            "IResourceProviderFetchZipArchiveInformationResponse" -> ResourceProviderIncomingResponse.FetchZipArchiveInformation.parse(node)
            "ISearchAgentRemoveAnnotationsNotification" -> SearchIncomingNotification.AgentRemoveAnnotations.parse(node)
            "ISearchAgentReplaceAnnotationsNotification" -> SearchIncomingNotification.AgentReplaceAnnotations.parse(node)
            "ISearchIteratorNextResponse" -> SearchIncomingResponse.IteratorNext.parse(node)
            "ISearchIteratorTakeResponse" -> SearchIncomingResponse.IteratorTake.parse(node)
            "ISearchIteratorTakeRemainingResponse" -> SearchIncomingResponse.IteratorTakeRemaining.parse(node)
            "ISyncMediaErrorNotification" -> SyncMediaIncomingNotification.Error.parse(node)
            "ISyncMediaPausedEventNotification" -> SyncMediaIncomingNotification.PausedEvent.parse(node)
            "ISyncMediaPlayEventNotification" -> SyncMediaIncomingNotification.PlayEvent.parse(node)
            "ISyncMediaRangeEndReachedNotification" -> SyncMediaIncomingNotification.RangeEndReached.parse(node)
            "ISyncMediaRangeRemovedNotification" -> SyncMediaIncomingNotification.RangeRemoved.parse(node)
            "ISyncMediaReaderViewSynchronizationStateChangedNotification" -> SyncMediaIncomingNotification.ReaderViewSynchronizationStateChanged.parse(node)
            "ISyncMediaReadyNotification" -> SyncMediaIncomingNotification.Ready.parse(node)
            "ISyncMediaSeekedNotification" -> SyncMediaIncomingNotification.Seeked.parse(node)
            "ISyncMediaSeekingNotification" -> SyncMediaIncomingNotification.Seeking.parse(node)
            "ISyncMediaSegmentActiveNotification" -> SyncMediaIncomingNotification.SegmentActive.parse(node)
            "ISyncMediaSegmentDurationChangedNotification" -> SyncMediaIncomingNotification.SegmentDurationChanged.parse(node)
            "ISyncMediaSegmentFinishedNotification" -> SyncMediaIncomingNotification.SegmentFinished.parse(node)
            "ISyncMediaTimelinePositionChangedNotification" -> SyncMediaIncomingNotification.TimelinePositionChanged.parse(node)
            "ISyncMediaWaitingNotification" -> SyncMediaIncomingNotification.Waiting.parse(node)
            "ISyncMediaFetchLocatorResponse" -> SyncMediaIncomingResponse.FetchLocator.parse(node)
            "ISyncMediaFetchTimelinePositionResponse" -> SyncMediaIncomingResponse.FetchTimelinePosition.parse(node)
            "ISyncMediaFetchTimelineRangeResponse" -> SyncMediaIncomingResponse.FetchTimelineRange.parse(node)
            "ITtsAddUtteranceNotification" -> TtsIncomingNotification.AddUtterance.parse(node)
            "ITtsClearAndPauseNotification" -> TtsIncomingNotification.ClearAndPause.parse(node)
            "ITtsDestroyNotification" -> TtsIncomingNotification.Destroy.parse(node)
            "ITtsPauseNotification" -> TtsIncomingNotification.Pause.parse(node)
            "ITtsPlayNotification" -> TtsIncomingNotification.Play.parse(node)
            "ITtsSetMutedNotification" -> TtsIncomingNotification.SetMuted.parse(node)
            "ITtsSetPlaybackRateNotification" -> TtsIncomingNotification.SetPlaybackRate.parse(node)
            "ITtsSetVolumeNotification" -> TtsIncomingNotification.SetVolume.parse(node)
            "IViewActiveGestureTypeChangedNotification" -> ViewIncomingNotification.ActiveGestureTypeChanged.parse(node)
            "IViewKeyboardEngineEventNotification" -> ViewIncomingNotification.KeyboardEngineEvent.parse(node)
            "IViewMediaElementEventNotification" -> ViewIncomingNotification.MediaElementEvent.parse(node)
            "IViewModelStateDataChangedNotification" -> ViewIncomingNotification.ModelStateDataChanged.parse(node)
            "IViewMouseEngineEventNotification" -> ViewIncomingNotification.MouseEngineEvent.parse(node)
            "IViewNavigationEndedEngineEventNotification" -> ViewIncomingNotification.NavigationEndedEngineEvent.parse(node)
            "IViewNavigationIntentNotification" -> ViewIncomingNotification.NavigationIntent.parse(node)
            "IViewNavigationStartedEngineEventNotification" -> ViewIncomingNotification.NavigationStartedEngineEvent.parse(node)
            "IViewPageProgressionTimelineRecalculatedNotification" -> ViewIncomingNotification.PageProgressionTimelineRecalculated.parse(node)
            "IViewPageProgressionTimelineRecalculatingNotification" -> ViewIncomingNotification.PageProgressionTimelineRecalculating.parse(node)
            "IViewPageProgressionTimelineVisibleRangeChangedNotification" -> ViewIncomingNotification.PageProgressionTimelineVisibleRangeChanged.parse(node)
            "IViewPointerEngineEventNotification" -> ViewIncomingNotification.PointerEngineEvent.parse(node)
            "IViewRendererScrollEndedEventNotification" -> ViewIncomingNotification.RendererScrollEndedEvent.parse(node)
            "IViewRendererScrollEventNotification" -> ViewIncomingNotification.RendererScrollEvent.parse(node)
            "IViewSelectionChangedNotification" -> ViewIncomingNotification.SelectionChanged.parse(node)
            "IViewSwipeNavigationGestureProgressNotification" -> ViewIncomingNotification.SwipeNavigationGestureProgress.parse(node)
            "IViewGotoResponse" -> ViewIncomingResponse.Goto.parse(node)
            "IViewGotoStartResponse" -> ViewIncomingResponse.GotoStart.parse(node)
            "IViewNextResponse" -> ViewIncomingResponse.Next.parse(node)
            "IViewPreviousResponse" -> ViewIncomingResponse.Previous.parse(node)
            "IViewScrollByResponse" -> ViewIncomingResponse.ScrollBy.parse(node)
            "IViewFetchLocatorFromPageIndexResponse" -> ViewIncomingResponse.FetchLocatorFromPageIndex.parse(node)
            "IViewFetchLocatorFromPositionResponse" -> ViewIncomingResponse.FetchLocatorFromPosition.parse(node)
            "IViewFetchPositionFromLocatorResponse" -> ViewIncomingResponse.FetchPositionFromLocator.parse(node)
            "IViewFetchRectsForVisibleContentResponse" -> ViewIncomingResponse.FetchRectsForVisibleContent.parse(node)
            "IViewRemoveRendererResponse" -> ViewIncomingResponse.RemoveRenderer.parse(node)
            "IViewFocusOnReadingPositionResponse" -> ViewIncomingResponse.FocusOnReadingPosition.parse(node)
            "IViewApplyTransformResponse" -> ViewIncomingResponse.ApplyTransform.parse(node)
            "IViewRemoveActiveTransformResponse" -> ViewIncomingResponse.RemoveActiveTransform.parse(node)
            "IViewZoomToClientPositionResponse" -> ViewIncomingResponse.ZoomToClientPosition.parse(node)
            "IViewZoomToClientRectResponse" -> ViewIncomingResponse.ZoomToClientRect.parse(node)
            "IViewZoomToPublicationViewportPositionResponse" -> ViewIncomingResponse.ZoomToPublicationViewportPosition.parse(node)
            "IViewZoomToPublicationViewportRectResponse" -> ViewIncomingResponse.ZoomToPublicationViewportRect.parse(node)
            "IViewZoomToEventPositionResponse" -> ViewIncomingResponse.ZoomToEventPosition.parse(node)
            else -> throw IOException("JsonParser: Unexpected message type in NativeBridgeEnvelope: '$messageType'")
        }
    }
}
