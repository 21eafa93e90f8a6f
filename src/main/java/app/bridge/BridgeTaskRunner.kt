/*
 * Runs one queued job picked by an integer task type. Two of the jobs pass an error to an
 * androidx.credentials callback. The third routes a message carried in a bridge envelope to the
 * native objects that track reader state. For that routing, run() hands off to
 * dispatchBridgeMessage(), which splits first on the envelope type (ready signal, incoming
 * request, notification or response) and, for notifications, on the message's class. Each
 * notification branch finds its live object in a registry reached through bridge.config or the
 * bridge, updates that object's fields where needed, and then calls its listeners. A response
 * completes the pending call stored under the envelope id, and that entry is then removed.
 */
package app.bridge

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialUnknownException
import android.util.Log
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeErrorResponse
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.console.ConsoleNotificationLogType
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingNotification
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingNotification
import com.telnetro.nativebridge.message.search.SearchIncomingNotification
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingNotification
import com.telnetro.nativebridge.message.tts.TtsIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.nativebridge.message.view.ViewRendererScrollEventNotificationEventType
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.exception.toTelnetroException
import java.io.StringWriter
import app.json.JsonFactoryHolder
import kotlinx.coroutines.launch
import app.reader2.ViewAnnotationLayerImpl
import app.reader2.PageTimeline
import app.reader2.ReaderViewImpl
import app.webview.BridgeAction
import app.webview.handleIncomingRequest
import com.telnetro.readingsystem.search.ReaderDocumentSearch

// Runs one of several small tasks on target and payload; taskType selects which one.
// The kinds nothing constructs are in BridgeTaskRunnerUnbuiltKinds.
class BridgeTaskRunner(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * Does all the work for task type 20. target must hold the envelope and payload must hold the
     * view, or the casts below throw ClassCastException before anything is dispatched. A `return`
     * anywhere below, including inside the inline let blocks, ends the whole method. So a missing
     * registry entry drops the message without any error.
     */
    private fun dispatchBridgeMessage() {
        val envelope = target as NativeBridgeEnvelope
        val view = payload as TelnetroReadingSystemView
        val message = envelope.data

        if (TelnetroReaderFramework.debugEnabled) {
            // Serializes the message as JSON; the text itself is not used further.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.json.createGenerator(writer)
            generator.writeStartObject()
            message.serialize(generator)
            generator.close()
            writer.toString()
        }

        // All later routing goes through this bridge: its config holds the registries, it holds
        // pendingResponses and the readerPublicationHandler, and incoming requests are launched on
        // it.
        val bridge = view.bridge
        // The envelope type picks one of four paths. Only NOTIFICATION looks at the message's
        // class, and RESPONSE_SUCCESS and RESPONSE_ERROR share one path.
        when (envelope.type) {
            NativeEnvelopeType.BRIDGE_READY -> {
                // The ready signal is acted on only while the bridge has not been destroyed; after
                // that it is dropped with no effect.
                bridge.runIfNotDestroyed { BridgeAction(bridge, 1).invoke() }
            }

            NativeEnvelopeType.REQUEST -> {
                val requestMessage = envelope.data
                val requestId = envelope.id
                // The request is handled in a coroutine, so this runnable returns without waiting
                // for it. The envelope id read above is passed along with the request message.
                bridge.launch {
                    bridge.handleIncomingRequest(requestMessage, requestId)
                }
            }

            NativeEnvelopeType.NOTIFICATION -> {
                // Notifications are matched by the message's class. A message whose class is not
                // listed here falls through with no effect.
                when (message) {
                    is ConsoleNotification -> {
                        val msg = message.message
                        val logType = message.logType

                        // Each level logs only when the configured webViewLogLevel's ordinal is at
                        // most the ordinal of the level named in its branch. So the declared order
                        // of WebViewLogLevel's constants decides which console messages reach the
                        // log. LOG uses INFO's threshold and priority, and ONERROR uses ERROR's.
                        when (logType) {
                            ConsoleNotificationLogType.ERROR -> if (
                                TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal
                            ) {
                                Log.e("TelnetroWebViewConsole", msg)
                            }

                            ConsoleNotificationLogType.WARN -> if (
                                TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.WARNING.ordinal
                            ) {
                                Log.w("TelnetroWebViewConsole", msg)
                            }

                            ConsoleNotificationLogType.INFO -> if (
                                TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.INFO.ordinal
                            ) {
                                Log.i("TelnetroWebViewConsole", msg)
                            }

                            ConsoleNotificationLogType.LOG -> if (
                                TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.INFO.ordinal
                            ) {
                                Log.i("TelnetroWebViewConsole", msg)
                            }

                            ConsoleNotificationLogType.DEBUG -> if (
                                TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.DEBUG.ordinal
                            ) {
                                // Debug messages are not logged
                            }

                            ConsoleNotificationLogType.ONERROR -> if (
                                TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal
                            ) {
                                Log.e("TelnetroWebViewConsole", msg)
                            }
                        }
                    }

                    is ViewIncomingNotification -> {
                        // The current reader view is read from the cache of this config object.
                        // Every branch below reads it again at the point of use and skips its work
                        // when the cache holds null.
                        val storageHandler = bridge.config.pageIndexMapper

                        when (message) {
                            is ViewIncomingNotification.ModelStateDataChanged -> {
                                val viewData = message.viewData
                                // With no cached view, this whole state update is skipped. The
                                // flagged sections further down still read the cache again on
                                // their own.
                                val state = storageHandler.cache as ReaderViewImpl?
                                if (state != null) {
                                    // The new view data is stored before any listener runs, so a
                                    // listener that queries the view already sees the new state.
                                    // prevData keeps the old state for the comparisons below.
                                    val prevData = state.viewState
                                    state.viewState = viewData

                                    // 1. Check possible navigation state changes and emit the
                                    // corresponding listener events
                                    val canPerformNavigationListeners =
                                        state.canPerformNavigationListeners

                                    // Each capability listener fires only when its flag actually
                                    // flips. For example, canPerformNext going from false to true
                                    // calls onCanPerformNextChanged(true) once, and a flag that
                                    // keeps its value calls nothing.
                                    if (prevData.canPerformNext != viewData.canPerformNext) {
                                        for (l in canPerformNavigationListeners) {
                                            l.onCanPerformNextChanged(viewData.canPerformNext)
                                        }
                                    }

                                    if (prevData.canPerformPrevious != viewData.canPerformPrevious) {
                                        for (l in canPerformNavigationListeners) {
                                            l.onCanPerformPreviousChanged(viewData.canPerformPrevious)
                                        }
                                    }

                                    if (prevData.canPerformGoTo != viewData.canPerformGoTo) {
                                        for (l in canPerformNavigationListeners) {
                                            l.onCanPerformGoToChanged(viewData.canPerformGoTo)
                                        }
                                    }

                                    // 2. Check whether the offscreen and visible rendering states
                                    // have changed
                                    val renderingListeners = state.renderingStateListeners

                                    // Rendering events fire only on a change. false to true
                                    // reports that rendering started, true to false reports that
                                    // it finished, and equal values report nothing. Offscreen and
                                    // visible content are checked separately, so one update can
                                    // fire at most two of these four events.
                                    if (!prevData.offscreenContentRendering && viewData.offscreenContentRendering) {
                                        for (l in renderingListeners) {
                                            l.onOffscreenContentRendering()
                                        }
                                    }

                                    if (prevData.offscreenContentRendering && !viewData.offscreenContentRendering) {
                                        for (l in renderingListeners) {
                                            l.onOffscreenContentRendered()
                                        }
                                    }

                                    if (!prevData.visibleContentRendering && viewData.visibleContentRendering) {
                                        for (l in renderingListeners) {
                                            l.onVisibleContentRendering()
                                        }
                                    }

                                    if (prevData.visibleContentRendering && !viewData.visibleContentRendering) {
                                        for (l in renderingListeners) {
                                            l.onVisibleContentRendered()
                                        }
                                    }

                                    // 3. TransformState (capability and active transform)
                                    val transformManager = state.transformManagerImpl

                                    // Both transform fields are overwritten on every update,
                                    // whether or not they changed. Transform listeners are called
                                    // further down, and only when the message flags a change.
                                    transformManager.canTransform = viewData.canTransform
                                    transformManager.activeTransform = viewData.activeTransform
                                }

                                // A renderer switch applies only when the message names a
                                // renderer, the view has responsiveRendererSelection on, and the
                                // id, converted with toInt(), is a key in renderersById. An
                                // unknown id, or the renderer that is already active, leaves
                                // activeRenderer unchanged.
                                val activeRendererId = message.activeRendererId
                                if (activeRendererId != null) {
                                    val state = storageHandler.cache as ReaderViewImpl?
                                    if (state != null && state.responsiveRendererSelection) {
                                        val renderer = state.renderersById[activeRendererId.toInt()]

                                        if (renderer != null && state.activeRenderer != renderer) {
                                            // Listeners receive the old and the new renderer
                                            // before activeRenderer is assigned. So during the
                                            // callback, state.activeRenderer still returns the
                                            // previous renderer.
                                            for (l in state.activeRendererListeners) {
                                                l.onActiveRendererChanged(state.activeRenderer, renderer)
                                            }

                                            state.activeRenderer = renderer
                                        }
                                    }
                                }

                                // Reading position listeners run only when the message flags a
                                // change and the new view data carries a position. A flagged
                                // change with a null position is dropped.
                                val readingPositionChanged = message.readingPositionChanged
                                if (readingPositionChanged) {
                                    val readingPosition = viewData.readingPosition
                                    if (readingPosition != null) {
                                        val state = storageHandler.cache as ReaderViewImpl?
                                        if (state != null) {
                                            for (l in state.readingPositionListeners) {
                                                l.onReadingPositionChanged(readingPosition)
                                            }
                                        }
                                    }
                                }

                                val activeTransformChanged = message.activeTransformChanged
                                if (activeTransformChanged) {
                                    val state = storageHandler.cache as ReaderViewImpl?
                                    if (state != null) {
                                        // This is the same transform that was written to the
                                        // transform manager above, so listeners and manager agree.
                                        val transform = viewData.activeTransform
                                        for (l in state.activeTransformListeners) {
                                            l.onActiveTransformChanged(transform)
                                        }
                                    }
                                }

                                // Visible pages and visible range share the
                                // visibleContentListeners list, but each is reported only when its
                                // own flag is set. One message can therefore produce both calls,
                                // pages first.
                                val pagesChanged = message.visiblePagesChanged
                                if (pagesChanged) {
                                    val state = storageHandler.cache as ReaderViewImpl?
                                    if (state != null) {
                                        val visiblePages = viewData.visiblePages
                                        state.visibleContentListeners
                                            .forEach { listener -> listener.onVisiblePagesChanged(visiblePages) }
                                    }
                                }

                                val rangeChanged = message.visibleRangeChanged
                                if (rangeChanged) {
                                    val state = storageHandler.cache as ReaderViewImpl?
                                    if (state != null) {
                                        // A null range ends dispatch here. Every earlier step of
                                        // this update has already run by then.
                                        val visibleRange = viewData.visibleRange ?: return
                                        for (l in state.visibleContentListeners) {
                                            l.onVisibleRangeChanged(visibleRange)
                                        }
                                    }
                                }
                            }

                            is ViewIncomingNotification.MouseEngineEvent -> {
                                // Without a cached view the event is dropped. Only clicks reach
                                // the mouse listeners; other mouse event types are ignored.
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.mouseEngineEvent
                                when (event.type) {
                                    EngineEventDataType.CLICK -> {
                                        for (l in state.mouseEventListeners) {
                                            l.onClick(event)
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            is ViewIncomingNotification.PointerEngineEvent -> {
                                // Each pointer type maps to one listener method. Types other than
                                // down, move, up and cancel reach no listener.
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.pointerEngineEvent
                                val listeners = state.pointerEventListeners
                                when (event.type) {
                                    EngineEventDataType.POINTERDOWN -> {
                                        for (l in listeners) {
                                            l.onPointerDown(event)
                                        }
                                    }

                                    EngineEventDataType.POINTERMOVE -> {
                                        for (l in listeners) {
                                            l.onPointerMove(event)
                                        }
                                    }

                                    EngineEventDataType.POINTERUP -> {
                                        for (l in listeners) {
                                            l.onPointerUp(event)
                                        }
                                    }

                                    EngineEventDataType.POINTERCANCEL -> {
                                        for (l in listeners) {
                                            l.onPointerCancel(event)
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            is ViewIncomingNotification.PageProgressionTimelineRecalculated ->
                                (storageHandler.cache as ReaderViewImpl?)?.let {
                                    val data = message.pageProgressionTimeline
                                    // The new timeline wraps the raw data together with the view's
                                    // viewChannel.
                                    val timeline = PageTimeline(data, it.viewChannel)

                                    // Listeners get the new timeline before it is stored. During
                                    // their callbacks, it.pageProgressionTimeline still holds the
                                    // previous value, which is null if a recalculating
                                    // notification came first.
                                    for (l in it.pageProgressionTimelineListeners) {
                                        l.onPageProgressionTimelineRecalculated(timeline)
                                    }

                                    it.pageProgressionTimeline = timeline
                                }

                            is ViewIncomingNotification.PageProgressionTimelineRecalculating ->
                                (storageHandler.cache as ReaderViewImpl?)?.let {
                                    val progress = message.progress
                                    // The stored timeline is cleared before listeners hear of the
                                    // recalculation. So during those callbacks the view reports no
                                    // timeline, only the progress value passed in.
                                    it.pageProgressionTimeline = null

                                    for (l in it.pageProgressionTimelineListeners) {
                                        l.onPageProgressionTimelineRecalculating(progress)
                                    }
                                }

                            is ViewIncomingNotification.PageProgressionTimelineVisibleRangeChanged ->
                                (storageHandler.cache as ReaderViewImpl?)?.let {
                                    val range = message.visibleRange
                                    // With no stored timeline, for example between a recalculating
                                    // and a recalculated notification, the range change is dropped
                                    // and the method ends.
                                    val timeline = it.pageProgressionTimeline ?: return

                                    // Only the data field is replaced, with a copy that carries
                                    // the new visible range. Listeners therefore receive the same
                                    // timeline instance the view holds.
                                    timeline.data = timeline.data.copy(visibleTimelineRange = range)

                                    for (l in it.pageProgressionTimelineListeners) {
                                        l.onPageProgressionTimelineVisibleRangeChanged(timeline)
                                    }
                                }

                            is ViewIncomingNotification.SelectionChanged -> {
                                // The selection event is passed unchanged to every selection
                                // listener; nothing is stored on the view.
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.selectionChangedEvent
                                for (l in state.selectionChangedListeners) {
                                    l.onSelectionChanged(event)
                                }
                            }

                            is ViewIncomingNotification.NavigationIntent -> {
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.navigationIntentEvent
                                val listeners = state.navigationIntentListeners

                                // Registered intent listeners take over the decision fully. Only
                                // when there are none is an internal navigation performed, in a
                                // coroutine launched on the view, and an external navigation with
                                // no listener is dropped.
                                if (listeners.isNotEmpty()) {
                                    for (l in listeners) {
                                        l.onNavigationIntent(event)
                                    }
                                } else if (event.internalNavigation) {
                                    // Without intent listeners, internal navigations are performed directly
                                    state.launch {
                                        state.performInternalNavigation(event)
                                    }
                                }
                            }

                            is ViewIncomingNotification.NavigationStartedEngineEvent -> {
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.navigationStartedEvent

                                // The active action is set before listeners run, so a listener
                                // that queries the view sees the navigation in progress.
                                state.activeNavigationAction = event.navigationAction
                                for (l in state.navigationStateListeners) {
                                    l.onNavigationStarted(event)
                                }
                            }

                            is ViewIncomingNotification.NavigationEndedEngineEvent -> {
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.navigationEndedEvent

                                // The action is cleared before listeners run, and whether or not a
                                // start event was seen earlier.
                                state.activeNavigationAction = null
                                for (l in state.navigationStateListeners) {
                                    l.onNavigationEnded(event)
                                }
                            }

                            is ViewIncomingNotification.ActiveGestureTypeChanged -> {
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.event

                                // The view's gesture type is updated first; listeners then get the
                                // full change event.
                                state.activeGestureType = event.newGestureType

                                for (l in state.activeGestureTypeListeners) {
                                    l.onActiveGestureTypeChanged(event)
                                }
                            }

                            is ViewIncomingNotification.KeyboardEngineEvent -> {
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.event

                                for (l in state.keyboardEventListeners) {
                                    // The type check sits inside the loop, so it is repeated for
                                    // each listener. Key event types other than down and up reach
                                    // no listener.
                                    when (event.type) {
                                        EngineEventDataType.KEYDOWN -> l.onKeyDown(event)
                                        EngineEventDataType.KEYUP -> l.onKeyUp(event)
                                        else -> {}
                                    }
                                }
                            }

                            is ViewIncomingNotification.RendererScrollEndedEvent -> {
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.event

                                for (l in state.rendererScrollListeners) {
                                    l.onRendererScrollEnded(event)
                                }
                            }

                            is ViewIncomingNotification.RendererScrollEvent -> {
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                // Only scroll start and cancel are handled here. A finished scroll
                                // arrives as the separate RendererScrollEndedEvent notification
                                // handled above, which carries its own event data.
                                val eventType = message.eventType

                                for (l in state.rendererScrollListeners) {
                                    when (eventType) {
                                        ViewRendererScrollEventNotificationEventType.RENDERER_SCROLL_STARTED -> l.onRendererScrollStarted()
                                        ViewRendererScrollEventNotificationEventType.RENDERER_SCROLL_CANCELED -> l.onRendererScrollCanceled()
                                        else -> {}
                                    }
                                }
                            }

                            is ViewIncomingNotification.MediaElementEvent -> {
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.event

                                for (l in state.mediaElementEventListeners) {
                                    // Each media element event type calls its matching listener
                                    // method, once per listener; types not listed are ignored.
                                    when (event.type) {
                                        EngineEventDataType.MEDIA_ELEMENT_READY -> l.onMediaElementReady(event)
                                        EngineEventDataType.MEDIA_ELEMENT_PLAY -> l.onMediaElementPlay(event)
                                        EngineEventDataType.MEDIA_ELEMENT_PAUSED -> l.onMediaElementPaused(event)
                                        EngineEventDataType.MEDIA_ELEMENT_SEEKED -> l.onMediaElementSeeked(event)
                                        EngineEventDataType.MEDIA_ELEMENT_WAITING -> l.onMediaElementWaiting(event)
                                        EngineEventDataType.MEDIA_ELEMENT_INSIDE_VISIBLE_PAGES -> l.onMediaElementInsideVisiblePages(event)
                                        EngineEventDataType.MEDIA_ELEMENT_OUTSIDE_VISIBLE_PAGES -> l.onMediaElementOutsideVisiblePages(event)
                                        EngineEventDataType.MEDIA_ELEMENT_CURRENT_TIME_CHANGED -> l.onMediaElementCurrentTimeChanged(event)
                                        else -> {}
                                    }
                                }
                            }

                            is ViewIncomingNotification.SwipeNavigationGestureProgress -> {
                                val state = storageHandler.cache as ReaderViewImpl? ?: return
                                val event = message.event

                                // Swipe progress is forwarded unchanged; the view keeps no record
                                // of it.
                                for (l in state.swipeNavigationListeners) {
                                    l.onSwipeNavigationGestureProgressChanged(event)
                                }
                            }
                        }
                    }

                    is AnnotationLayerIncomingNotification -> {
                        // Annotation layers are looked up by layerId in the map held in the
                        // locatorMapper config's cache. A missing layer, or an annotation id the
                        // layer doesn't hold, drops the event.
                        val layerStateRegistry =
                            bridge.config.locatorMapper.cache as HashMap<*, *>

                        when (message) {
                            is AnnotationLayerIncomingNotification.ViewAnnotationClickEvent -> {
                                val layerState =
                                    layerStateRegistry[message.layerId] as ViewAnnotationLayerImpl? ?: return
                                val annotationId = message.viewAnnotationId
                                val clickEvent = message.clickEvent

                                // Listeners receive the annotation object from the layer's own
                                // map, not only the id sent in the message.
                                val annotation = layerState.annotationMap[annotationId] ?: return

                                for (l in layerState.clickListeners) {
                                    l.onAnnotationClick(annotation, clickEvent)
                                }
                            }

                            is AnnotationLayerIncomingNotification.ViewAnnotationContextMenuEvent -> {
                                val layerState =
                                    layerStateRegistry[message.layerId] as ViewAnnotationLayerImpl? ?: return
                                val annotationId = message.viewAnnotationId
                                val contextMenuEvent = message.contextMenuEvent

                                val annotation = layerState.annotationMap[annotationId] ?: return

                                for (l in layerState.contextMenuListeners) {
                                    l.onContextMenuShown(annotation, contextMenuEvent)
                                }
                            }

                            is AnnotationLayerIncomingNotification.ViewAnnotationInView -> {
                                val layerState =
                                    layerStateRegistry[message.layerId] as ViewAnnotationLayerImpl? ?: return
                                val annotationId = message.viewAnnotationId
                                val inView = message.inView

                                // Visibility is not sent to listeners here. The layer records it
                                // through updateIntersectsVisibleRange.
                                layerState.updateIntersectsVisibleRange(annotationId, inView)
                            }
                        }
                    }

                    is ReadingSystemEngineIncomingNotification -> {
                        when (message) {
                            is ReadingSystemEngineIncomingNotification.LicenseEvent -> {
                                // When locatorResolver has no engine set, the license event is
                                // dropped.
                                val publication =
                                    bridge.config.locatorResolver.engine ?: return

                                publication.dispatchLicenseEvent(
                                    message.licenseEvent
                                )
                            }
                        }
                    }

                    is SyncMediaIncomingNotification ->
                        bridge.config.secondResourceLoader.let { playerStateRegistry ->
                            when (message) {
                                is SyncMediaIncomingNotification.TimelinePositionChanged -> {
                                    // Players are found by playerId in the secondResourceLoader
                                    // registry. An unknown id drops the sync media notification,
                                    // and this holds for every branch below.
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val event = message.event

                                    // A segmentIndex equal to the segment count means the position
                                    // lies past the last segment. Recording whether that already
                                    // held lets onEndReached fire only on the move into that
                                    // state. With 3 segments, going from index 2 to 3 fires it
                                    // once, and a later update from 3 to 3 does not.
                                    val posWasAtEnd =
                                        playerState.timelinePosition.segmentIndex == playerState.timeline.segments.size

                                    // Position and elapsed time are stored before listeners run,
                                    // and listeners receive the stored elapsed time.
                                    playerState.timelinePosition = event.syncMediaTimelinePosition
                                    playerState.approximateElapsedTime =
                                        event.approximateElapsedTimeMs

                                    for (l in playerState.playerListeners) {
                                        l.onTimelinePositionChanged(
                                            event.syncMediaTimelinePosition,
                                            playerState.approximateElapsedTime
                                        )
                                    }

                                    if (
                                        !posWasAtEnd &&
                                        playerState.timelinePosition.segmentIndex == playerState.timeline.segments.size
                                    ) {
                                        for (l in playerState.playerListeners) {
                                            l.onEndReached()
                                        }
                                    }
                                }

                                is SyncMediaIncomingNotification.SegmentDurationChanged -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val event = message.event

                                    val timeline = playerState.timeline
                                    // The segment at event.segmentIndex must exist. It is replaced
                                    // with a copy built from event.newDurationMs and
                                    // SyncMediaSegmentDurationType.FIXED.
                                    val seg = timeline.segments.get(event.segmentIndex)
                                    timeline.segments.set(
                                        event.segmentIndex, seg.copy(
                                            event.newDurationMs,
                                            SyncMediaSegmentDurationType.FIXED
                                        )
                                    )

                                    // The total is shifted by the difference rather than summed
                                    // again. A change from 4000 ms to 5500 ms adds 1500 ms, and a
                                    // change from 5500 ms back to 4000 ms subtracts 1500 ms.
                                    timeline.approximateDurationMs += (event.newDurationMs - event.oldDurationMs)

                                    for (l in playerState.playerListeners) {
                                        l.onSegmentDurationChanged(event)
                                    }
                                }

                                is SyncMediaIncomingNotification.PlayEvent -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return

                                    // A play notification applies only if its pausedStateCounter
                                    // is not below the player's requestCounter and the player is
                                    // still marked paused. With requestCounter 5, a message
                                    // carrying 4 is ignored, while 5 or 6 sets paused to false and
                                    // calls onPlay once. A repeated play while already playing
                                    // calls nothing.
                                    if (
                                        playerState.requestCounter <= message.pausedStateCounter &&
                                        playerState.paused
                                    ) {
                                        playerState.paused = false
                                        for (l in playerState.playerListeners) {
                                            l.onPlay()
                                        }
                                    }
                                }

                                is SyncMediaIncomingNotification.PausedEvent -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return

                                    // This mirrors the play check. An outdated pause notification,
                                    // or a pause while already paused, changes nothing and calls
                                    // no listener.
                                    if (
                                        playerState.requestCounter <= message.pausedStateCounter &&
                                        !playerState.paused
                                    ) {
                                        playerState.paused = true
                                        for (l in playerState.playerListeners) {
                                            l.onPaused()
                                        }
                                    }
                                }

                                is SyncMediaIncomingNotification.Seeking -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val event = message.event

                                    // The seeking flag is set before listeners run. The Seeked
                                    // branch below clears it the same way, before its listeners
                                    // run.
                                    playerState.seeking = true
                                    for (l in playerState.playerListeners) {
                                        l.onSeeking(event)
                                    }
                                }

                                is SyncMediaIncomingNotification.Seeked -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val event = message.event

                                    playerState.seeking = false
                                    for (l in playerState.playerListeners) {
                                        l.onSeeked(event)
                                    }
                                }

                                is SyncMediaIncomingNotification.Waiting -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val event = message.event

                                    // A waiting notification marks the player not ready and
                                    // records which of the two waits is pending. A later Ready
                                    // notification sets ready back to true but leaves these two
                                    // flags unchanged.
                                    playerState.ready = false
                                    playerState.waitingForMediaObjectRenderers =
                                        event.waitingForMediaObjectRenderers
                                    playerState.waitingForViewSynchronization =
                                        event.waitingForReaderViewSynchronization

                                    for (l in playerState.playerListeners) {
                                        l.onWaiting(event)
                                    }
                                }

                                is SyncMediaIncomingNotification.Ready -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return

                                    playerState.ready = true
                                    for (l in playerState.playerListeners) {
                                        l.onReady()
                                    }
                                }

                                is SyncMediaIncomingNotification.SegmentActive -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val event = message.event

                                    // Segment active and finished events, like the synchronization
                                    // and error events below, are forwarded without touching
                                    // player state.
                                    for (l in playerState.playerListeners) {
                                        l.onSegmentActive(event)
                                    }
                                }

                                is SyncMediaIncomingNotification.SegmentFinished -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val event = message.event

                                    for (l in playerState.playerListeners) {
                                        l.onSegmentFinished(event)
                                    }
                                }

                                is SyncMediaIncomingNotification.ReaderViewSynchronizationStateChanged -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val state = message.state

                                    for (l in playerState.playerListeners) {
                                        l.onReaderViewSynchronizationStateChanged(state)
                                    }
                                }

                                is SyncMediaIncomingNotification.Error -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val event = message.event

                                    for (l in playerState.playerListeners) {
                                        l.onError(event)
                                    }
                                }

                                is SyncMediaIncomingNotification.RangeEndReached -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val wasPaused = message.paused
                                    val pausedCounter = message.pausedStateCounter
                                    val removeRange = message.rangeRemoved
                                    val rangeData = message.eventData

                                    // Unlike play and pause, a range notification applies its
                                    // pause only when pausedStateCounter equals requestCounter
                                    // exactly, the notification reports paused, and the player is
                                    // not paused yet. With requestCounter 7, a counter of 7 pauses
                                    // the player and a counter of 8 does not.
                                    val shouldEmitPaused =
                                        wasPaused && !playerState.paused && pausedCounter == playerState.requestCounter
                                    if (shouldEmitPaused) {
                                        playerState.paused = true
                                    }

                                    // The stored playback range is cleared only when the message
                                    // says the range was removed and its id equals rangeCounter. A
                                    // different id leaves the stored range in place.
                                    if (
                                        removeRange &&
                                        rangeData.playbackRange.id == playerState.rangeCounter
                                    ) {
                                        playerState.playbackRange = null
                                    }

                                    // Range listeners are called first and player listeners get
                                    // onPaused afterwards. paused was already set to true before
                                    // either group runs.
                                    for (l in playerState.rangeListeners) {
                                        l.onPlaybackRangeEndReached(rangeData)
                                    }

                                    if (shouldEmitPaused) {
                                        for (l in playerState.playerListeners) {
                                            l.onPaused()
                                        }
                                    }
                                }

                                is SyncMediaIncomingNotification.RangeRemoved -> {
                                    val playerState =
                                        playerStateRegistry.findPlayer(message.playerId) ?: return
                                    val wasPaused = message.paused
                                    val pausedCounter = message.pausedStateCounter
                                    val rangeData = message.eventData

                                    val shouldEmitPaused =
                                        wasPaused && !playerState.paused && pausedCounter == playerState.requestCounter
                                    if (shouldEmitPaused) {
                                        playerState.paused = true
                                    }

                                    // No removal flag is checked here: a matching id always clears
                                    // the stored range. The pause handling follows the same rules
                                    // and order as in RangeEndReached.
                                    if (rangeData.playbackRange.id == playerState.rangeCounter) {
                                        playerState.playbackRange = null
                                    }

                                    for (l in playerState.rangeListeners) {
                                        l.onPlaybackRangeRemoved(rangeData)
                                    }

                                    if (shouldEmitPaused) {
                                        for (l in playerState.playerListeners) {
                                            l.onPaused()
                                        }
                                    }
                                }
                            }
                        }

                    is TtsIncomingNotification -> {
                        // TTS synthesizers are looked up by ttsSynthesizerId in the synthesizers
                        // map of the streamProcessor config. An unknown id drops the command, and
                        // each branch makes exactly one call on the engine it finds.
                        val synthesizerRegistry = bridge.config.streamProcessor

                        when (message) {
                            is TtsIncomingNotification.Play -> {
                                val engine =
                                    synthesizerRegistry.synthesizers[message.ttsSynthesizerId] ?: return
                                engine.play()
                            }

                            is TtsIncomingNotification.Pause -> {
                                val engine =
                                    synthesizerRegistry.synthesizers[message.ttsSynthesizerId] ?: return
                                engine.pause()
                            }

                            is TtsIncomingNotification.SetVolume -> {
                                val engine =
                                    synthesizerRegistry.synthesizers[message.ttsSynthesizerId] ?: return
                                engine.setVolume(message.volume)
                            }

                            is TtsIncomingNotification.SetPlaybackRate -> {
                                val engine =
                                    synthesizerRegistry.synthesizers[message.ttsSynthesizerId] ?: return
                                engine.setPlaybackRate(message.playbackRate)
                            }

                            is TtsIncomingNotification.SetMuted -> {
                                val engine =
                                    synthesizerRegistry.synthesizers[message.ttsSynthesizerId] ?: return
                                engine.setMuted(message.muted)
                            }

                            is TtsIncomingNotification.AddUtterance -> {
                                val engine =
                                    synthesizerRegistry.synthesizers[message.ttsSynthesizerId] ?: return
                                engine.addUtterance(message.utteranceData)
                            }

                            is TtsIncomingNotification.ClearAndPause -> {
                                val engine =
                                    synthesizerRegistry.synthesizers[message.ttsSynthesizerId] ?: return
                                engine.clearAndPause()
                            }

                            is TtsIncomingNotification.Destroy -> {
                                val engine =
                                    synthesizerRegistry.synthesizers[message.ttsSynthesizerId] ?: return
                                engine.destroy()
                            }
                        }
                    }

                    is ReaderPublicationIncomingNotification -> {
                        // Progress callbacks are found in pendingCallbacks by timeline id and
                        // called with the progress value. They are not removed here, so one
                        // callback can receive many progress reports.
                        val handler = bridge.readerPublicationHandler

                        when (message) {
                            is ReaderPublicationIncomingNotification.SyncMediaTimelineCreateProgress -> {
                                val timelineId = message.syncMediaTimelineId
                                val progress = message.progress

                                val callback =
                                    handler.pendingCallbacks[timelineId] as ((Double) -> Unit)?
                                        ?: return

                                callback(progress)
                            }

                            is ReaderPublicationIncomingNotification.ContentPositionTimelineCreateProgress -> {
                                val timelineId = message.timelineId
                                val progress = message.progress

                                val callback =
                                    handler.pendingCallbacks[timelineId] as ((Double) -> Unit)?
                                        ?: return
                                callback(progress)
                            }
                        }
                    }

                    is SearchIncomingNotification -> {
                        // The search handler comes from the positionMapper config's cache. If none
                        // is set, the annotation update is dropped. Search notifications other
                        // than the two below are ignored.
                        val nativeStorage = bridge.config.positionMapper

                        when (message) {
                            is SearchIncomingNotification.AgentReplaceAnnotations -> {
                                val handler =
                                    nativeStorage.cache as search.ReaderDocumentSearchImpl? ?: return
                                // Annotations are replaced as a set for one agent, publication and
                                // reader document index.
                                handler.replaceAgentAnnotations(
                                    message.agentId,
                                    message.publicationId,
                                    message.readerDocumentIndex,
                                    message.items
                                )
                            }

                            is SearchIncomingNotification.AgentRemoveAnnotations -> {
                                val handler =
                                    nativeStorage.cache as search.ReaderDocumentSearchImpl? ?: return
                                handler.removeAgentAnnotations(
                                    message.agentId,
                                    message.publicationId,
                                    message.readerDocumentIndex
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }

            NativeEnvelopeType.RESPONSE_SUCCESS,
            NativeEnvelopeType.RESPONSE_ERROR -> {
                val pendingResponses = bridge.pendingResponses

                // A response whose id has no pending entry is ignored, and a second response for
                // an id already answered lands here too.
                val contextReference = pendingResponses[envelope.id] ?: return
                // A success completes the pending call with the message itself. An error completes
                // it exceptionally.
                if (envelope.type == NativeEnvelopeType.RESPONSE_SUCCESS) {
                    contextReference.complete(message)
                } else {
                    // An error payload that is a NativeBridgeErrorResponse is turned into an
                    // exception by toTelnetroException. Any other payload completes the call with
                    // a ClassCastException instead.
                    if (envelope.data is NativeBridgeErrorResponse) {
                        contextReference.completeExceptionally(
                            envelope.data.toTelnetroException()
                        )
                    } else {
                        // The error response carries an unexpected payload type
                        contextReference.completeExceptionally(ClassCastException("bad response type"))
                    }
                }

                // The entry is removed only after the completion call returns, so it is still in
                // the map during that call.
                pendingResponses.remove(envelope.id)
            }
        }
    }

    /**
     * Dispatches on taskType. Types 13 and 14 expect target to be a CredentialManagerCallback, and
     * 20 expects an envelope and a view. Any other value throws IllegalStateException with the
     * type in its message.
     */
    override fun run() {
        when (this.taskType) {
            13 -> {
                val callback = target as CredentialManagerCallback<Any?, Any>
                val cause = payload as Exception
                // Only the cause's message is kept, and that message may be null. The cause itself
                // is not attached to the new ClearCredentialUnknownException.
                val ex = ClearCredentialUnknownException(cause.message)
                callback.onError(ex)
            }

            14 -> {
                val callback = target as CredentialManagerCallback<Any?, Any>
                // payload is passed to onError as it is and must not be null; a null payload
                // throws NullPointerException before the callback is reached.
                callback.onError(payload!!)
            }

            20 -> {
                // The bridge message is routed on whatever thread runs this runnable, and every
                // listener call above happens on that thread.
                dispatchBridgeMessage()
            }

            else -> throw IllegalStateException("taskType $taskType")
        }
    }
}
