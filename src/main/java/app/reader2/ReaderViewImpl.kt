/*
 * Implements ReaderView by turning each public call into a notification or an awaited request on
 * viewChannel, and by answering reads from locally cached state. Setters check their input, update
 * the cache and then send. Getters read viewState, the renderer map and the annotation layer map,
 * which are kept up to date by the rest of the module: the init block registers this instance as
 * viewChannel's cache, and the listener lists and several setters are internal. Navigation calls
 * come in pairs. The callback form launches in this Main-dispatcher scope and the suspend form
 * calls dataOrThrow, but both run the same private *Result function, which catches any throwable
 * and returns it as a TelnetroResult.Error.
 */
package app.reader2

import app.publication.ReaderViewBridge
import app.publication.request
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification
import com.telnetro.nativebridge.message.view.ReaderPublicationDocumentIndexes
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions
import com.telnetro.readingsystem.base.NavigationAction
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewGestureType
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.telnetro.readingsystem.base.ReaderViewPageProgressionDirection
import com.telnetro.readingsystem.base.ReaderViewScrollStateData
import com.telnetro.readingsystem.base.ReaderViewStateData
import com.telnetro.readingsystem.base.ReaderViewTransformManager
import com.telnetro.readingsystem.base.Renderer
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.telnetro.readingsystem.base.VisiblePageData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.VisiblePagesOutdatedException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.listener.OnActiveGestureTypeChangedListener
import com.telnetro.readingsystem.listener.OnActiveRendererChangedListener
import com.telnetro.readingsystem.listener.OnActiveTransformChangedListener
import com.telnetro.readingsystem.listener.OnCanPerformNavigationChangedListener
import com.telnetro.readingsystem.listener.OnKeyboardEventListener
import com.telnetro.readingsystem.listener.OnMediaElementEventListener
import com.telnetro.readingsystem.listener.OnMouseEventListener
import com.telnetro.readingsystem.listener.OnNavigationIntentEventListener
import com.telnetro.readingsystem.listener.OnNavigationStateChangedListener
import com.telnetro.readingsystem.listener.OnPageProgressionTimelineEventListener
import com.telnetro.readingsystem.listener.OnPointerEventListener
import com.telnetro.readingsystem.listener.OnReadingPositionChangedListener
import com.telnetro.readingsystem.listener.OnRendererScrollEventListener
import com.telnetro.readingsystem.listener.OnRenderingStateChangedListener
import com.telnetro.readingsystem.listener.OnSelectionChangedListener
import com.telnetro.readingsystem.listener.OnSwipeNavigationGestureProgressChangedListener
import com.telnetro.readingsystem.listener.OnVisibleContentChangedListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import locator.SimpleLocatorData
import xmlmodel.Length

/**
 * Takes two bridges: viewChannel carries every view notification and request, and
 * annotationLayerChannel is handed to each annotation layer this view creates. The engine is used
 * only to check that assigned readerDocuments come from its own publications.
 */
class ReaderViewImpl(
    internal val viewChannel: ReaderViewBridge,
    private val annotationLayerChannel: ReaderViewBridge,
    private val engine: ReadingSystemEngineImpl
) : ReaderView, CoroutineScope {

    companion object {
        private const val OPTION_INDEX_CONTENT_SELECTION_ENABLED = 1
        private const val OPTION_INDEX_SCRIPTING_ENABLED = 2
        private const val OPTION_INDEX_REFRESH_ON_RESIZE_ENABLED = 3
    }

    // options
    override var options: ReaderViewOptions by ViewOptionsObserver(ReaderViewOptions(), this)

    /**
     * Backs getRefreshOnResizeEnabled and setRefreshOnResizeEnabled; every read and write goes
     * through the delegate.
     */
    private var refreshOnResize: Boolean by RefreshOnResizeEnabledObserver(this)

    /**
     * Reads and writes go through ContentSelectionEnabledObserver, which is created with this
     * view.
     */
    override var contentSelectionEnabled: Boolean by ContentSelectionEnabledObserver(this)


    /**
     * Backs getScriptedContentDocumentEventHandlersEnabled and
     * setScriptedContentDocumentEventHandlersEnabled through the delegate.
     */
    private var scriptedHandlersEnabled: Boolean by ContentDocumentEventHandlersEnabledObserver(this)


    // View state
    internal var viewState = ReaderViewStateData(
        null, null, null, emptyList(), false, false, false, false, false, false, true, false, false,
        null, null, true, true, null, false, emptyList(), null
    )


    // Renderers
    internal val renderersById: MutableMap<Int, Renderer> = mutableMapOf()
    /**
     * Starts true. setActiveRenderer clears it without sending anything, while
     * responsiveRendererSelectionSetting sends a notification whenever it changes the value.
     * removeRenderer reads it to decide whether to clear currentRenderer.
     */
    internal var responsiveRendererSelection = true
    /**
     * Single cached active renderer, shared by getActiveRenderer, activeRenderer,
     * setActiveRenderer and removeRenderer.
     */
    private var currentRenderer: Renderer? = null


    // ActiveGestureType System
    override var activeGestureType: ReaderViewGestureType? = null
        /**
         * Only code inside the module can assign this; ReaderView callers can only read it.
         */
        internal set



    // ActiveNavigationAction System
    override var activeNavigationAction: NavigationAction? = null
        /**
         * Like activeGestureType, only module code can change this value.
         */
        internal set


    // AllowedGestureTypes System
    private var allowedGestures: List<ReaderViewGestureType> = ReaderViewGestureType.values().toList()
        set(value) {
            // The notification is sent before the field is stored, so if send throws, the old list
            // is kept. For example, setAllowedGestureTypes(null) sends the full list of every
            // ReaderViewGestureType value.
            viewChannel.send(ViewOutgoingNotification.SetAllowedGestureTypes(value))
            field = value
        }


    // AnnotationLayers System
    private val annotationLayersById: HashMap<Int, ViewAnnotationLayerImpl> = HashMap()


    // ReaderDocuments System
    override var readerDocuments: List<ReaderDocument> = emptyList()
        set(newReaderDocuments) {
            // Validate that readerDocuments belong to this ReadingSystem instance.
            val readerPublications = engine.getReaderPublications()
            // containsAll uses equals, and an empty new list passes trivially. Clearing the
            // documents therefore always gets through this check.
            val tempReaderPublications = newReaderDocuments.map { it.readerPublication }
            // A failing check throws before the field changes or anything is sent, so the view
            // keeps its previous documents.
            if (!readerPublications.containsAll(tempReaderPublications)) {
                throw TelnetroException("Cannot load readerDocuments from another ReadingSystemEngine instance.")
            }
            // Validate that readerDocuments all belong to the same publicaiton
            if (newReaderDocuments.isNotEmpty()) {
                // The remaining documents are compared by identity (!==), not equals. A list with
                // one document passes, because drop(1) leaves nothing to check.
                val firstPublication = newReaderDocuments.first().readerPublication
                // Empty lists skip this block entirely.
                if (newReaderDocuments
                        .drop(1)
                        .any { it.readerPublication !== firstPublication }
                ) {
                    throw TelnetroException("It's currently not possible to load reader documents from multiple publication sources.")
                }
            }
            // Validate that readerDocuments order match the spine order of the attached publication
            newReaderDocuments.forEachIndexed { index, _ ->
                if (index != newReaderDocuments.size - 1 && newReaderDocuments[index].indexInSpine >= newReaderDocuments[
                        index + 1
                    ].indexInSpine
                ) {
                    // indexInSpine must rise strictly from each document to the next. For example,
                    // spine indexes [3, 5, 5] fail at index 1 because 5 >= 5, so duplicates are
                    // rejected too. The last element has no successor and is not compared.
                    throw TelnetroException("Invalid ReaderDocument order. ReaderDocument list must follow the same order as the publication spine.")
                }
            }

            // Store new reader documents
            field = newReaderDocuments
            // Send reader document indexes through the view channel.
            viewChannel.send(ViewOutgoingNotification.SetReaderDocuments(newReaderDocuments.map { readerDocument ->
                readerDocument as ReaderDocumentImpl
                // Each document is sent as its publicationId paired with the spine index taken
                // from readerDocumentData.
                ReaderPublicationDocumentIndexes(
                    publicationId = readerDocument.publicationId,
                    readerDocumentIndex = readerDocument.readerDocumentData.indexInSpine
                )
            }))
        }


    // TransformManager System
    internal val transformManagerImpl =
        ChannelTransformManager(viewState.canTransform, viewState.activeTransform, viewChannel)
    /**
     * transformManagerImpl, above, reads viewState while the object is being constructed. Kotlin
     * runs property initializers from top to bottom, so that declaration must stay below
     * viewState. The manager gets the initial canTransform and activeTransform values, not a live
     * view of viewState.
     */
    override val transformManager: ReaderViewTransformManager = transformManagerImpl


    // SyncMediaPlayer System
    private var currentSyncMediaPlayer: SyncMediaPlayer? = null
        set(player) {

            // Only null or a SyncMediaPlayerImpl is accepted. Any other implementation throws
            // before anything is stored or sent.
            if (player == null || player is SyncMediaPlayerImpl) {

                // The player is stored first, then the bridge is told. A null player is sent as a
                // null playerId.
                field = player

                // The bridge receives only the player's instanceId, not the player object.
                viewChannel.send(
                    ViewOutgoingNotification.SetSyncMediaPlayer(
                        playerId = (player as SyncMediaPlayerImpl?)?.instanceId
                    )
                )

            } else {
                throw IllegalArgumentException(
                    "this player instance was not created by " +
                            "Telnetro ReadingSystemEngine"
                )
            }
        }


    // Renderer System
    private var responsiveRendererSelectionSetting: Boolean
        get() = responsiveRendererSelection

        set(enabled) {
            // Setting the value it already has returns at once, so no duplicate notification is
            // sent.
            if (responsiveRendererSelection == enabled) return

            // Enabling sends SetResponsive. Disabling pins the renderer currently cached by
            // sending its id, which may be null when no renderer is active.
            if (enabled) {
                viewChannel.send(ViewOutgoingNotification.SetResponsive())
            } else {
                viewChannel.send(
                    ViewOutgoingNotification.SetActiveRenderer(
                        currentRenderer?.id
                    )
                )
            }

            // The flag is updated only after the notification has been sent.
            responsiveRendererSelection = enabled
        }

    /**
     * Returns the cached value and does not ask the bridge; it can be null.
     */
    override fun getActiveRenderer(): Renderer? =
        currentRenderer

    /** The active renderer as the engine's view notifications read and replace it. */
    internal var activeRenderer: Renderer?
        get() = currentRenderer
        set(renderer) {
            // Unlike setActiveRenderer, this setter neither sends a notification nor calls
            // activeRendererListeners. It only replaces the cache.
            currentRenderer = renderer
        }


    // Initialization
    init {
        // Register this view with the view channel
        viewChannel.cache = this
    }


    /**
     * The CSS string is passed through unchanged; nothing is kept locally.
     */
    override fun addCustomCss(css: String) {
        viewChannel.send(
            ViewOutgoingNotification.AddCustomCss(
                css = css
            )
        )
    }

    /**
     * add appends without checking for duplicates, so one listener can appear twice.
     * MutableList.remove drops only the first occurrence. The same holds for the other listener
     * lists, except the keyboard and scroll lists.
     */
    internal val activeRendererListeners: MutableList<OnActiveRendererChangedListener> = mutableListOf()
    override fun addOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener) {
        activeRendererListeners.add(listener)
    }

    override fun removeOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener) {
        activeRendererListeners.remove(listener)
    }

    internal val activeGestureTypeListeners: MutableList<OnActiveGestureTypeChangedListener> = mutableListOf()
    override fun addOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener) {
        activeGestureTypeListeners.add(listener)
    }

    override fun removeOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener) {
        activeGestureTypeListeners.remove(listener)
    }

    internal val readingPositionListeners: MutableList<OnReadingPositionChangedListener> = mutableListOf()
    override fun addOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener) {
        readingPositionListeners.add(listener)
    }

    override fun removeOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener) {
        readingPositionListeners.remove(listener)
    }

    // Mouse events
    internal val mouseEventListeners: MutableList<OnMouseEventListener> = mutableListOf()
    override fun addOnMouseEventListener(listener: OnMouseEventListener) {
        mouseEventListeners.add(listener)
    }

    override fun removeOnMouseEventListener(listener: OnMouseEventListener) {
        mouseEventListeners.remove(listener)
    }


    // Pointer events
    internal val pointerEventListeners: MutableList<OnPointerEventListener> = mutableListOf()
    override fun addOnPointerEventListener(listener: OnPointerEventListener) {
        pointerEventListeners.add(listener)
    }

    override fun removeOnPointerEventListener(listener: OnPointerEventListener) {
        pointerEventListeners.remove(listener)
    }


    // PageProgressionTimeline events
    internal val pageProgressionTimelineListeners: MutableList<OnPageProgressionTimelineEventListener> = mutableListOf()
    override fun addOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener) {
        pageProgressionTimelineListeners.add(listener)
    }

    override fun removeOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener) {
        pageProgressionTimelineListeners.remove(listener)
    }

    /**
     * Only module code can assign the timeline; ReaderView callers read it.
     */
    override var pageProgressionTimeline: PageTimeline? = null
        internal set


    internal val selectionChangedListeners: MutableList<OnSelectionChangedListener> = mutableListOf()
    override fun addOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        selectionChangedListeners.add(listener)
    }

    override fun removeOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        selectionChangedListeners.remove(listener)
    }


    internal val navigationIntentListeners: MutableList<OnNavigationIntentEventListener> = mutableListOf()

    override fun addOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener) {
        navigationIntentListeners.add(listener)
    }

    override fun removeOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener) {
        navigationIntentListeners.remove(listener)
    }

    internal val canPerformNavigationListeners: MutableList<OnCanPerformNavigationChangedListener> = mutableListOf()
    override fun addOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener) {
        canPerformNavigationListeners.add(listener)
    }

    override fun removeOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener) {
        canPerformNavigationListeners.remove(listener)
    }


    internal val navigationStateListeners: MutableList<OnNavigationStateChangedListener> = mutableListOf()
    override fun addOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener) {
        navigationStateListeners.add(listener)
    }

    override fun removeOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener) {
        navigationStateListeners.remove(listener)
    }


    internal val activeTransformListeners: MutableList<OnActiveTransformChangedListener> = mutableListOf()
    override fun addOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener) {
        activeTransformListeners.add(listener)
    }

    override fun removeOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener) {
        activeTransformListeners.remove(listener)
    }


    internal val renderingStateListeners: MutableList<OnRenderingStateChangedListener> = mutableListOf()
    override fun addOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener) {
        renderingStateListeners.add(listener)
    }

    override fun removeOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener) {
        renderingStateListeners.remove(listener)
    }


    internal val visibleContentListeners: MutableList<OnVisibleContentChangedListener> = mutableListOf()
    override fun addOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener) {
        visibleContentListeners.add(listener)
    }

    override fun removeOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener) {
        visibleContentListeners.remove(listener)
    }


    internal val mediaElementEventListeners: MutableList<OnMediaElementEventListener> = mutableListOf()
    override fun addOnMediaElementEventListener(listener: OnMediaElementEventListener) {
        mediaElementEventListeners.add(listener)
    }

    override fun removeOnMediaElementEventListener(listener: OnMediaElementEventListener) {
        mediaElementEventListeners.remove(listener)
    }


    internal val swipeNavigationListeners: MutableList<OnSwipeNavigationGestureProgressChangedListener> =
        mutableListOf()

    override fun addOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener) {
        swipeNavigationListeners.add(listener)
    }

    override fun removeOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener) {
        swipeNavigationListeners.remove(listener)
    }


    internal val keyboardEventListeners: MutableList<OnKeyboardEventListener> = mutableListOf()
    /**
     * The contains check keeps a listener from being added twice, unlike most other listener
     * lists.
     */
    override fun addOnKeyboardEventListener(listener: OnKeyboardEventListener) {
        if (!keyboardEventListeners.contains(listener)) keyboardEventListeners.add(listener)
    }

    override fun removeOnKeyboardEventListener(listener: OnKeyboardEventListener) {
        keyboardEventListeners.remove(listener)
    }


    internal val rendererScrollListeners: MutableList<OnRendererScrollEventListener> = mutableListOf()
    override fun addOnRendererScrollEventListener(listener: OnRendererScrollEventListener) {
        // Duplicates are ignored here as well, so one remove call is enough to detach a listener.
        if (!rendererScrollListeners.contains(listener)) rendererScrollListeners.add(listener)
    }

    override fun removeOnRendererScrollEventListener(listener: OnRendererScrollEventListener) {
        rendererScrollListeners.remove(listener)
    }


    /**
     * A renderer whose id is already in the map is ignored without error.
     */
    override fun addRenderer(renderer: Renderer, content: String?) {
        // check if element already added
        if (renderersById.containsKey(renderer.id)) return

        // A non-null onOptionsSet hook that is not in this view's map means the renderer is
        // attached elsewhere, because this class sets the hook on add and clears it on remove.
        if (renderer.onOptionsSet != null)
            throw IllegalArgumentException("Renderer was already added to ReaderView!")

        // send renderer configuration through the view channel
        viewChannel.send(
            ViewOutgoingNotification.AddRenderer(
                configuration = renderer.configuration,
                mediaQueryRule = content
            )
        )

        // The renderer is registered only after the AddRenderer notification has been sent.
        renderersById[renderer.id] = renderer

        // The hook re-sends the renderer's configuration whenever its options change. The
        // containsKey test means a hook still held after removal sends nothing.
        renderer.onOptionsSet = {
            if (renderersById.containsKey(renderer.id)) {
                // Only the configuration is sent, not the renderer's id separately.
                viewChannel.send(
                    ViewOutgoingNotification.SetRendererOptions(
                        configuration = renderer.configuration
                    )
                )
            }
        }
    }

    /**
     * Sends the notification only; no local selection state is kept.
     */
    override fun clearContentSelection() {
        viewChannel.send(ViewOutgoingNotification.ClearContentSelection())
    }

    /**
     * The layer is built on annotationLayerChannel and supplies its own layerId. The view's side
     * is told through viewChannel, then the layer is cached both in this view's map and in the
     * annotation channel's cache. destroyAnnotationLayer removes it from both.
     */
    override fun createAnnotationLayer(): ReaderViewAnnotationLayer {
        val channel = annotationLayerChannel

        val layerImpl = ViewAnnotationLayerImpl(channel)
        // The id comes from the layer object itself, not from this view.
        val layerId = layerImpl.layerId

        // The notification is sent before either cache is updated.
        viewChannel.send(ViewOutgoingNotification.CreateAnnotationLayer(layerId = layerId))

        // Cache the layer in this view
        annotationLayersById[layerId] = layerImpl

        // Cache the layer in the annotation layer channel
        (channel.cache as HashMap<Any, Any>)[layerId] = layerImpl

        // The returned instance is the one held in both caches.
        return layerImpl
    }

    /**
     * A layer that is already destroyed returns silently. A layer from another view, or of another
     * implementation, throws. The steps run in this order: drop it from the view map, send
     * DestroyAnnotationLayer, drop it from the channel cache, hide it, destroy its annotations and
     * only then mark it destroyed.
     */
    override fun destroyAnnotationLayer(readerViewAnnotationLayer: ReaderViewAnnotationLayer) {
        if (readerViewAnnotationLayer.destroyed) return

        // The type check comes first, so the smart cast to ViewAnnotationLayerImpl is in effect
        // below.
        if (readerViewAnnotationLayer !is ViewAnnotationLayerImpl || !annotationLayersById.containsKey(
                readerViewAnnotationLayer.layerId
            )
        ) {
            // Throws before any cache or bridge is touched.
            throw IllegalArgumentException("This annotation layer was not created using this ReaderView instance!")
        }

        // Smart-cast reference to the checked ViewAnnotationLayerImpl.
        val layerImpl = readerViewAnnotationLayer
        val layerId = layerImpl.layerId

        // Remove component from this view's cache.
        annotationLayersById.remove(layerId)
        // Remove component from the reading system
        viewChannel.send(ViewOutgoingNotification.DestroyAnnotationLayer(layerId = layerId))

        val channel = annotationLayerChannel
        // Remove component from annotation layer instance cache if it exists
        if ((channel.cache as HashMap<Any, Any>).contains(layerId)) {
            (channel.cache as HashMap<Any, Any>).remove(layerId)
        }

        // Hide the layer before its annotations are destroyed.
        if (!layerImpl.destroyed && layerImpl.visible) {
            // The local visible flag is updated, and SetVisible goes out through the layer's own
            // channel rather than viewChannel.
            layerImpl.visible = false
            layerImpl.channel
                .send(AnnotationLayerOutgoingNotification.SetVisible(layerId = layerId, visible = false))
        }

        // Runs before destroyed is set, so the layer's annotations are cleared while it still
        // counts as live.
        layerImpl.destroyAllAnnotations()
        // Set last, so a second call returns at the early exit above.
        layerImpl.destroyed = true
    }

    /**
     * Callback form of the suspend overload with the same name. Overload resolution picks the
     * three-argument suspend function, and launchWithCallbacks passes the result data to
     * onSuccess.
     */
    override fun fetchRectsForVisibleContent(
        visiblePage: VisiblePageData,
        range: SimpleLocatorData?,
        options: VisibleContentRectsOptions,
        onSuccess: (result: VisibleContentRectsResultData) -> Unit,
        onError: (error: TelnetroException) -> Unit
    ) {
        // This call takes its result value through launchWithCallbacks; the calls that return Unit
        // use launchSafely.
        launchWithCallbacks({ fetchRectsForVisibleContent(visiblePage, range, options) }, onSuccess, onError)

    }

    /**
     * Callback forms of the navigation calls. Each runs the matching private *Result function
     * through launchSafely in this Main-dispatcher scope.
     */
    override fun focusOnReadingPosition(
        options: FocusOnReadingPositionOptions,
        onSuccess: () -> Unit,
        onError: (error: TelnetroException) -> Unit
    ) {
        // The same focusOnReadingPositionResult function is used by the suspend overload near the
        // end of the class.
        launchSafely({ focusOnReadingPositionResult(options) }, onSuccess, onError)
    }

    override fun goTo(
        locator: SimpleLocatorData,
        onSuccess: () -> Unit,
        onError: (error: TelnetroException) -> Unit
    ) {
        launchSafely({ goToResult(locator) }, onSuccess, onError)
    }

    override fun goToStart(onSuccess: () -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchSafely(::goToStartResult, onSuccess, onError)
    }

    override fun next(onSuccess: () -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchSafely(::nextResult, onSuccess, onError)
    }

    override fun previous(onSuccess: () -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchSafely(::previousResult, onSuccess, onError)
    }

    /**
     * force is passed through as given; the view keeps no refresh state.
     */
    override fun refresh(force: Boolean) {
        viewChannel.send(ViewOutgoingNotification.Refresh(force))
    }

    /**
     * There are three cases. If the renderer is in this view, it is removed, its hook is cleared
     * and the bridge is told. If it is not here but has a hook, it belongs to another view and the
     * call throws. Otherwise nothing happens.
     */
    override fun removeRenderer(renderer: Renderer) {
        if (renderersById.containsKey(renderer.id)) {
            renderersById.remove(renderer.id)
            // Clearing the hook lets the renderer be added again later, to this view or another.
            renderer.onOptionsSet = null
            viewChannel.send(ViewOutgoingNotification.RemoveRenderer(renderer.id))

            // in non-responsive mode, clear the active renderer if it was the removed one
            if (!responsiveRendererSelection) {
                // Only in non-responsive mode is the cache cleared. In responsive mode,
                // currentRenderer may still point at the removed renderer.
                val current = currentRenderer
                if (current != null && current.id == renderer.id) {
                    currentRenderer = null
                    // Listeners get the removed renderer as the old value and null as the new one.
                    activeRendererListeners.forEach { listener -> listener.onActiveRendererChanged(renderer, null) }
                }
            }
        } else if (renderer.onOptionsSet != null) {
            // Reaching this branch means another view set the hook, so the renderer is left
            // untouched.
            throw IllegalArgumentException("Renderer was already added to different ReaderView!")
        }
    }

    /**
     * onSuccess receives didScroll from scrollByResult.
     */
    override fun scrollBy(length: Length, onSuccess: (Boolean) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ scrollByResult(length) }, onSuccess, onError)

    }

    /**
     * An unknown renderer fails the require check with IllegalArgumentException. Responsive mode
     * is then turned off locally, without a notification, even when the renderer is already
     * active. Two nulls count as equal ids, so passing null with no renderer active only disables
     * responsive mode. For example, with A active, setting B sends B's id, calls listeners with
     * (A, B), then caches B.
     */
    override fun setActiveRenderer(renderer: Renderer?) {
        // check if new renderer is added
        require(renderer == null || renderersById.containsKey(renderer.id)) {
            "New renderer was not added to the this reader view instance!"
        }

        // disable responsive mode
        responsiveRendererSelection = false

        // check if given renderer is already set, if yes, do nothing.
        if (currentRenderer?.id == renderer?.id) return

        // otherwise send to the reading system to set provided renderer.
        viewChannel.send(ViewOutgoingNotification.SetActiveRenderer(rendererId = renderer?.id))

        // Listeners run before currentRenderer is replaced, so currentRenderer still holds the old
        // renderer here.
        activeRendererListeners.forEach { listener -> listener.onActiveRendererChanged(currentRenderer, renderer) }

        // update current renderer
        currentRenderer = renderer
    }

    /**
     * Like the other content setters, this passes the HTML through and keeps no local copy.
     */
    override fun setContentOnActiveRendererMissing(html: String) {
        viewChannel.send(
            ViewOutgoingNotification.SetContentOnActiveRendererMissing(
                html = html
            )
        )
    }

    override fun setContentOnEmptyPage(html: String) {
        viewChannel.send(
            ViewOutgoingNotification.SetContentOnEmptyPage(
                html = html
            )
        )
    }

    override fun setContentOnLicenseGracePeriodExpired(html: String) {
        viewChannel.send(
            ViewOutgoingNotification.SetContentOnLicenseGracePeriodExpired(
                html = html
            )
        )
    }

    /**
     * Both values may be null; retryButtonText is sent under the field name buttonText.
     */
    override fun setContentOnLoadError(html: String?, retryButtonText: String?) {
        viewChannel.send(
            ViewOutgoingNotification.SetContentOnLoadError(
                html = html,
                buttonText = retryButtonText
            )
        )
    }

    override fun setContentOnLoading(html: String) {
        viewChannel.send(
            ViewOutgoingNotification.SetContentOnLoading(
                html = html
            )
        )
    }

    /**
     * The parameters arrive as left, top, right, bottom. Because the arguments are named, their
     * differing order in the notification has no effect on which value goes where.
     */
    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        viewChannel.send(ViewOutgoingNotification.SetMargins(top = top, right = right, bottom = bottom, left = left))
    }

    /**
     * toList copies the values, so layers created or destroyed later do not change a list already
     * returned.
     */
    override val annotationLayers: List<ReaderViewAnnotationLayer>
        get() = annotationLayersById.values.toList()

    /**
     * These read-only properties all read the cached viewState and do not query the bridge.
     */
    override val atEnd: Boolean get() = viewState.atEnd

    override val atStart: Boolean get() = viewState.atStart

    override val canPerformGoTo: Boolean get() = viewState.canPerformGoTo

    override val canPerformNext: Boolean get() = viewState.canPerformNext

    override val canPerformPrevious: Boolean get() = viewState.canPerformPrevious

    /**
     * Coroutines launched from this scope run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override val offScreenContentRendering: Boolean get() = viewState.offscreenContentRendering

    /**
     * When viewState holds no direction, the default from the current options is used.
     */
    override val pageProgressionDirection: ReaderViewPageProgressionDirection get() = viewState.pageProgressionDirection ?: options.defaultPageProgressionDirection

    override val readingPosition: SimpleLocatorData? get() = viewState.readingPosition

    /**
     * A copy of the map's values, returned in the map's iteration order.
     */
    override fun getRenderers(): List<Renderer> = renderersById.values.toList()

    override val scrollState: ReaderViewScrollStateData? get() = viewState.scrollState

    override val visibleContentRendering: Boolean get() = viewState.visibleContentRendering

    override val visiblePages: List<VisiblePageData> get() = viewState.visiblePages

    override val visibleRange: SimpleLocatorData? get() = viewState.visibleRange


    /**
     * The page is looked up in the cached visiblePages with indexOf, which uses equals, and only
     * its index is sent. For example, with visiblePages [p0, p1], passing p1 sends index 1. A page
     * that is not in the list returns VisiblePagesOutdatedException without contacting the bridge.
     */
    override suspend fun fetchRectsForVisibleContent(
        visiblePage: VisiblePageData,
        range: SimpleLocatorData?,
        options: VisibleContentRectsOptions
    ): TelnetroResult<VisibleContentRectsResultData> {
        // A visiblePages list that has changed since the caller got the page makes this lookup
        // return -1.
        val visiblePageIndex = viewState.visiblePages.indexOf(visiblePage)

        if (visiblePageIndex < 0) {
            return TelnetroResult.Error(
                VisiblePagesOutdatedException(
                    "fetchRectsForVisibleContent: " +
                            "Expected parameter \"visiblePage\" to exist in \"ReaderView.visiblePages\""
                )
            )
        }

        return try {
            val result = viewChannel.fetchRectsForVisibleContent(
                visiblePageIndex = visiblePageIndex, range = range, options = options
            )
            // The bridge's result is wrapped as it is.
            TelnetroResult.Success(result)
        } catch (t: Throwable) {
            // Any throwable, including one raised by the bridge, is converted into a
            // TelnetroException result rather than propagated to the caller.
            TelnetroResult.Error(t.toTelnetroException())
        }

    }

    /**
     * The awaited response value is discarded, and success is reported as Unit. goToStartResult,
     * nextResult, previousResult and the goToResult overload with options follow the same pattern.
     */
    private suspend fun focusOnReadingPositionResult(options: FocusOnReadingPositionOptions): TelnetroResult<Unit> {
        return try {
            viewChannel.bridgeChannel().request(
                request = ViewOutgoingRequest.FocusOnReadingPosition(
                    options = options
                ),
                channel = viewChannel.channel
            ).await()

            TelnetroResult.Success(Unit)
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * This overload calls viewChannel.goTo directly. The overload that takes options sends a GoTo
     * request through bridgeChannel instead.
     */
    private suspend fun goToResult(locator: SimpleLocatorData): TelnetroResult<Unit> = try {
        viewChannel.goTo(locator)
        TelnetroResult.Success(Unit)
    } catch (t: Throwable) {
        TelnetroResult.Error(t.toTelnetroException())
    }

    /**
     * An internal navigation intent that no listener took over: the view goes to the intent's
     * locator. A failed navigation leaves the view where it is.
     */
    internal suspend fun performInternalNavigation(event: com.telnetro.readingsystem.base.NavigationIntentEngineEventData) {
        // The returned TelnetroResult is dropped, so this function neither returns nor throws an
        // error.
        goToResult(event.locator)
    }

    /**
     * Only the didScroll flag from the bridge's response is returned.
     */
    private suspend fun scrollByResult(length: Length): TelnetroResult<Boolean> {
        return try {
            val result = viewChannel.scrollBy(by = length)
            TelnetroResult.Success(result.didScroll)
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * The request carries no arguments; its position comes from the view's side.
     */
    private suspend fun goToStartResult(): TelnetroResult<Unit> {
        return try {
            viewChannel.bridgeChannel().request(
                request = ViewOutgoingRequest.GoToStart(),
                channel = viewChannel.channel,
            ).await()
            TelnetroResult.Success(Unit)
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * Same request and await shape as goToStartResult, with a Next request.
     */
    private suspend fun nextResult(): TelnetroResult<Unit> {
        return try {
            viewChannel.bridgeChannel().request(
                request = ViewOutgoingRequest.Next(),
                channel = viewChannel.channel,
            ).await()
            TelnetroResult.Success(Unit)
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * Same shape again, with a Previous request.
     */
    private suspend fun previousResult(): TelnetroResult<Unit> {
        return try {
            viewChannel.bridgeChannel().request(
                request = ViewOutgoingRequest.Previous(),
                channel = viewChannel.channel,
            ).await()
            TelnetroResult.Success(Unit)
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * Callback form of goTo with options. It runs the request-based goToResult overload.
     */
    override fun goTo(
        locator: SimpleLocatorData,
        options: ReaderViewGotoOptions,
        onSuccess: () -> Unit,
        onError: (error: TelnetroException) -> Unit
    ) {
        launchSafely({ goToResult(locator, options) }, onSuccess, onError)
    }

    /**
     * Sends the locator and the options together in one GoTo request through bridgeChannel.
     */
    private suspend fun goToResult(
        locator: SimpleLocatorData,
        options: ReaderViewGotoOptions
    ): TelnetroResult<Unit> {
        return try {
            viewChannel.bridgeChannel().request(
                request = ViewOutgoingRequest.GoTo(
                    locator = locator,
                    options = options
                ),
                channel = viewChannel.channel
            ).await()
            TelnetroResult.Success(Unit)
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * Reads the delegated refreshOnResize property.
     */
    override fun getRefreshOnResizeEnabled(): Boolean = refreshOnResize

    override fun setRefreshOnResizeEnabled(refreshOnResizeEnabled: Boolean) {
        refreshOnResize = refreshOnResizeEnabled
    }

    /**
     * Reads the delegated scriptedHandlersEnabled property.
     */
    override fun getScriptedContentDocumentEventHandlersEnabled(): Boolean = scriptedHandlersEnabled

    override fun setScriptedContentDocumentEventHandlersEnabled(scriptedContentDocumentEventHandlersEnabled: Boolean) {
        scriptedHandlersEnabled = scriptedContentDocumentEventHandlersEnabled
    }

    /**
     * Never returns null here, even though the type allows it. After setAllowedGestureTypes(null)
     * it returns the full list.
     */
    override fun getAllowedGestureTypes(): List<ReaderViewGestureType>? = allowedGestures

    /** Null allows every gesture type again (the initial list). */
    override fun setAllowedGestureTypes(allowedGestureTypes: List<ReaderViewGestureType>?) {
        allowedGestures = allowedGestureTypes ?: ReaderViewGestureType.values().toList()
    }

    /**
     * Returns the stored player, or null once it has been cleared.
     */
    override fun getSyncMediaPlayer(): SyncMediaPlayer? = currentSyncMediaPlayer

    override fun setSyncMediaPlayer(syncMediaPlayer: SyncMediaPlayer?) {
        currentSyncMediaPlayer = syncMediaPlayer
    }

    /**
     * Reads responsiveRendererSelection, so after a setActiveRenderer call this reports false.
     */
    override fun getResponsiveRendererSelectionEnabled(): Boolean = responsiveRendererSelectionSetting

    /**
     * Goes through the setter above, which sends nothing when the value is unchanged.
     */
    override fun setResponsiveRendererSelectionEnabled(responsiveRendererSelectionEnabled: Boolean) {
        responsiveRendererSelectionSetting = responsiveRendererSelectionEnabled
    }

    /**
     * The suspend forms share the private *Result functions with the callback forms and unwrap
     * them with dataOrThrow. A change to a request therefore needs to be made only once, in the
     * *Result function.
     */
    override suspend fun focusOnReadingPosition(options: FocusOnReadingPositionOptions) =
        focusOnReadingPositionResult(options).dataOrThrow()

    override suspend fun goTo(locator: SimpleLocatorData) = goToResult(locator).dataOrThrow()

    override suspend fun goTo(locator: SimpleLocatorData, options: ReaderViewGotoOptions) =
        goToResult(locator, options).dataOrThrow()

    override suspend fun goToStart() = goToStartResult().dataOrThrow()

    override suspend fun next() = nextResult().dataOrThrow()

    override suspend fun previous() = previousResult().dataOrThrow()

    /**
     * The returned Boolean is the didScroll value from scrollByResult.
     */
    override suspend fun scrollBy(length: Length): Boolean = scrollByResult(length).dataOrThrow()
}
