package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException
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
import xmlmodel.Length
import locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult

interface ReaderView {

    /**
     * Adds custom CSS to the document content.
     *
     * @param css CSS to add to the document content.
     */
    fun addCustomCss(css: String)

    /**
     * Add a listener that will be notified when the active gesture type changes.
     *
     * @param listener [OnActiveGestureTypeChangedListener] to be notified of changes.
     */
    fun addOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener)

    /**
     * Add a listener that will be notified when the currently active renderer changes.
     *
     * @param listener [OnActiveRendererChangedListener] to be notified.
     */
    fun addOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener)

    /**
     * Add a listener that will be notified when the active transform changes.
     *
     * @param listener [OnActiveTransformChangedListener]
     */
    fun addOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener)

    /**
     * Add a listener that will be notified when the navigation capabilities change.
     *
     * @param listener [OnCanPerformNavigationChangedListener]
     */
    fun addOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener)

    /**
     * Add a listener that will be notified when a keyboard event occurs.
     *
     * @param listener [OnKeyboardEventListener]
     */
    fun addOnKeyboardEventListener(listener: OnKeyboardEventListener)

    /**
     * Add a listener that will be notified when a media element event occurs.
     *
     * @param listener [OnMediaElementEventListener]
     */
    fun addOnMediaElementEventListener(listener: OnMediaElementEventListener)

    /**
     * Add a listener that will be notified when a mouse event occurs.
     *
     * @param listener [OnMouseEventListener]
     */
    fun addOnMouseEventListener(listener: OnMouseEventListener)

    /**
     * Add a listener that will be notified when a navigation intent event occurs.
     *
     * @param listener [OnNavigationIntentEventListener]
     */
    fun addOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener)

    /**
     * Add a listener that will be notified when the navigation state changes.
     *
     * @param listener [OnNavigationStateChangedListener]
     */
    fun addOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener)

    /**
     * Add a listener that will be notified when page progression timeline events occur.
     *
     * @param listener [OnPageProgressionTimelineEventListener]
     */
    fun addOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener)

    /**
     * Add a listener that will be notified when a pointer event occurs.
     *
     * @param listener [OnPointerEventListener]
     */
    fun addOnPointerEventListener(listener: OnPointerEventListener)

    /**
     * Add a listener that will be notified when the reading position changes.
     *
     * @param listener [OnReadingPositionChangedListener]
     */
    fun addOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener)

    /**
     * Add a listener that will be notified when a renderer scroll event occurs.
     *
     * @param listener [OnRendererScrollEventListener]
     */
    fun addOnRendererScrollEventListener(listener: OnRendererScrollEventListener)

    /**
     * Add a listener that will be notified when the rendering state changes.
     *
     * @param listener [OnRenderingStateChangedListener]
     */
    fun addOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener)

    /**
     * Add a listener that will be notified when a change to the content-selection occurs.
     *
     * @param listener [OnSelectionChangedListener]
     */
    fun addOnSelectionChangedListener(listener: OnSelectionChangedListener)

    /**
     * Add a listener that will be notified when the swipe navigation gesture progress changes.
     *
     * @param listener [OnSwipeNavigationGestureProgressChangedListener]
     */
    fun addOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener)

    /**
     * Add a listener that will be notified when the visible content changes.
     *
     * @param listener [OnVisibleContentChangedListener]
     */
    fun addOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener)

    /**
     * Adds a renderer to the reader view.
     *
     * @param renderer The [Renderer] to add.
     * @param mediaQueryRule A media query used to select the renderer.
     */
    fun addRenderer(renderer: Renderer, mediaQueryRule: String? = null)

    /**
     * Clears the current content selection.
     */
    fun clearContentSelection()

    /**
     * Creates a layer where ReaderViewAnnotations can be added.
     *
     * @return ReaderViewAnnotationLayer the created layer.
     */
    fun createAnnotationLayer(): ReaderViewAnnotationLayer

    /**
     * Destroys the annotation layer.
     *
     * @param readerViewAnnotationLayer The layer to destroy.
     */
    fun destroyAnnotationLayer(readerViewAnnotationLayer: ReaderViewAnnotationLayer)

    /**
     * Fetches the rects of the content of a [VisiblePageData].
     *
     * @param visiblePage To fetch rects for.
     * @param locator Optional locator to fetch rects for instead of the entire page.
     * @param options Options for the fetch.
     * @return LocatorRectsCollection
     */
    suspend fun fetchRectsForVisibleContent(
        visiblePage: VisiblePageData,
        locator: SimpleLocatorData? = null,
        options: VisibleContentRectsOptions = VisibleContentRectsOptions()
    ): TelnetroResult<VisibleContentRectsResultData>

    /**
     * Fetches the rects of the content of a [VisiblePageData].
     *
     * @param visiblePage To fetch rects for.
     * @param locator Optional locator to fetch rects for instead of the entire page.
     * @param options Options for the fetch.
     * @param onSuccess Callback to receive the LocatorRectsCollection.
     * @param onError The error-handler for the `TelnetroException`.
     */
    fun fetchRectsForVisibleContent(
        visiblePage: VisiblePageData,
        locator: SimpleLocatorData? = null,
        options: VisibleContentRectsOptions = VisibleContentRectsOptions(),
        onSuccess: (VisibleContentRectsResultData) -> Unit,
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Focus the reader on to the content of the reading position specified by the provided options
     * parameter.
     *
     * @param options Options.
     */
    suspend fun focusOnReadingPosition(options: FocusOnReadingPositionOptions)

    /**
     * Focus the reader on to the content of the reading position specified by the provided options
     * parameter.
     *
     * @param options Options.
     * @param onSuccess Optional callback which can notify the caller about successful completion of the operation.
     * @param onError Optional error handler for the `TelnetroException`.
     */
    fun focusOnReadingPosition(
        options: FocusOnReadingPositionOptions,
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * The currently active [ReaderViewGestureType].
     */
    val activeGestureType: ReaderViewGestureType?

    /**
     * The currently active [NavigationAction].
     */
    val activeNavigationAction: NavigationAction?

    /**
     * The currently active renderer.
     *
     * @return Renderer
     */
    fun getActiveRenderer(): Renderer?

    /**
     * Sets the currently active renderer.
     *
     * @param activeRenderer the Renderer to set active
     */
    fun setActiveRenderer(activeRenderer: Renderer?)

    /**
     * Whether off-screen content rendering is enabled.
     */
    val offScreenContentRendering: Boolean

    /**
     * Whether visible content rendering is enabled.
     */
    val visibleContentRendering: Boolean

    /**
     * The gesture types that are allowed.
     */
    fun getAllowedGestureTypes(): List<ReaderViewGestureType>?

    /**
     * Sets the gesture types that are allowed.
     */
    fun setAllowedGestureTypes(allowedGestureTypes: List<ReaderViewGestureType>?)

    /**
     * A collection of all the created annotation layers.
     * @return List<ReaderViewAnnotationLayer>
     */
    val annotationLayers: List<ReaderViewAnnotationLayer>

    /**
     * Specifies if the reading position is at the very end of the book.
     */
    val atEnd: Boolean

    /**
     * Specifies if the reading position is at the very start of the book.
     */
    val atStart: Boolean

    /**
     * Specifies if navigation to an arbitrary reading position is currently possible.
     */
    val canPerformGoTo: Boolean

    /**
     * Specifies if navigation to the next reading position is currently possible.
     */
    val canPerformNext: Boolean

    /**
     * Specifies if navigation to the previous reading position is currently possible.
     */
    val canPerformPrevious: Boolean

    /**
     * Controls if the user is allowed to select content.
     */
    var contentSelectionEnabled: Boolean

    /**
     * The configured reader view options. To update the settings, provide a new value for the property.
     */
    var options: ReaderViewOptions

    /**
     * Refreshes the reader view.
     *
     * @param force Whether to force the refresh.
     */
    fun refresh(force: Boolean = false)

    /**
     * The direction of the current page progression.
     */
    val pageProgressionDirection: ReaderViewPageProgressionDirection

    /**
     * The page progression timeline of the reader view.
     */
    val pageProgressionTimeline: PageProgressionTimeline?

    /**
     * Collection of all the documents in the reader view.
     */
    var readerDocuments: List<ReaderDocument>

    /**
     * The current reading position.
     *
     * @return SimpleLocatorData
     */
    val readingPosition: SimpleLocatorData?

    /**
     * Whether the reader view refreshes when it is resized.
     */
    fun getRefreshOnResizeEnabled(): Boolean

    /**
     * Sets whether the reader view refreshes when it is resized.
     *
     * @param refreshOnResizeEnabled
     */
    fun setRefreshOnResizeEnabled(refreshOnResizeEnabled: Boolean)

    /**
     * Get the list of currently added reader renderers.
     *
     * @return The list of reader renderers.
     */
    fun getRenderers(): List<Renderer>

    /**
     * Whether or not to automatically select a matching Renderer based on the current media.
     *
     * @return true if the renderer should be automatically selected based on match media.
     */
    fun getResponsiveRendererSelectionEnabled(): Boolean

    /**
     * Sets whether or not to automatically select a matching Renderer based on the current media.
     *
     * @param responsiveRendererSelectionEnabled Whether or not to automatically select a matching Renderer based on the
     *                                           current media.
     */
    fun setResponsiveRendererSelectionEnabled(responsiveRendererSelectionEnabled: Boolean)

    /**
     * Whether event handlers of scripted content documents are enabled.
     *
     * @return true if event handlers are enabled.
     */
    fun getScriptedContentDocumentEventHandlersEnabled(): Boolean

    /**
     * Sets whether event handlers of scripted content documents are enabled.
     *
     * @param scriptedContentDocumentEventHandlersEnabled Whether or not the scripted content document event handlers should be enabled or not.
     */
    fun setScriptedContentDocumentEventHandlersEnabled(scriptedContentDocumentEventHandlersEnabled: Boolean)

    /**
     * The current scroll state of the active renderer.
     *
     * @return The ScrollState
     */
    val scrollState: ReaderViewScrollStateData?

    /**
     * A [SyncMediaPlayer] enabling synchronizing media playback with text content.
     *
     * @return [SyncMediaPlayer]
     */
    fun getSyncMediaPlayer(): SyncMediaPlayer?

    /**
     * A [SyncMediaPlayer] enabling synchronizing media playback with text content.
     *
     * @param syncMediaPlayer - [SyncMediaPlayer]
     */
    fun setSyncMediaPlayer(syncMediaPlayer: SyncMediaPlayer?)

    /**
     * Transform API.
     *
     * @return [ReaderViewTransformManager]
     */
    val transformManager: ReaderViewTransformManager

    /**
     * The most recent visible range of the reader view.
     *
     * @return SimpleLocatorData
     */
    val visibleRange: SimpleLocatorData?

    /**
     * List of all the visible pages of the active renderer.
     */
    val visiblePages: List<VisiblePageData>

    /**
     * Scrolls the reader to the provided locator position.
     *
     * @param locator Locator
     */
    suspend fun goTo(locator: SimpleLocatorData)

    /**
     * Scrolls the reader to the provided locator position.
     *
     * @param locator Locator
     * @param onSuccess Optional callback which can notify the caller about successful completion of the operation.
     * @param onError Optional error handler for the `TelnetroException` if the operation was unsuccessful.
     */
    fun goTo(
        locator: SimpleLocatorData,
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Scrolls the reader to the provided locator position.
     *
     * @param locator Locator to which the reader should scroll to.
     * @param options Options for the navigation.
     */
    suspend fun goTo(locator: SimpleLocatorData, options: ReaderViewGotoOptions)

    /**
     * Scrolls the reader to the provided locator position.
     *
     * @param locator Locator to which the reader should scroll to.
     * @param options Options for the navigation.
     * @param onSuccess Optional callback which can notify the caller about successful completion of the operation.
     * @param onError Optional error handler for the `TelnetroException` if the operation was unsuccessful.
     */
    fun goTo(
        locator: SimpleLocatorData,
        options: ReaderViewGotoOptions,
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Scrolls the reader to the start.
     */
    suspend fun goToStart()

    /**
     * Scrolls the reader to the start.
     *
     * @param onSuccess Optional callback which can notify the caller about successful completion of the operation.
     * @param onError Optional error handler for the `TelnetroException` if the operation was unsuccessful.
     */
    fun goToStart(
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Advance the current reading position.
     */
    suspend fun next()

    /**
     * Advance the current reading position.
     *
     * @param onSuccess Optional callback which can notify the caller about successful completion of the operation.
     * @param onError Optional error handler for the `TelnetroException` if the operation was unsuccessful.
     */
    fun next(
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Move the current reading position to previous possible position.
     */
    suspend fun previous()

    /**
     * Move the current reading position to previous possible position.
     *
     * @param onSuccess Optional callback which can notify the caller about successful completion of the operation.
     * @param onError Optional error handler for the `TelnetroException` if the operation was unsuccessful.
     */
    fun previous(
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Remove a previously added [OnActiveGestureTypeChangedListener].
     */
    fun removeOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener)

    /**
     * Remove a previously added [OnActiveRendererChangedListener].
     */
    fun removeOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener)

    /**
     * Remove a previously added [OnActiveTransformChangedListener].
     */
    fun removeOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener)

    /**
     * Remove a previously added [OnCanPerformNavigationChangedListener].
     */
    fun removeOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener)

    /**
     * Remove a previously added [OnKeyboardEventListener].
     */
    fun removeOnKeyboardEventListener(listener: OnKeyboardEventListener)

    /**
     * Remove a previously added [OnMediaElementEventListener].
     */
    fun removeOnMediaElementEventListener(listener: OnMediaElementEventListener)

    /**
     * Remove a previously added [OnMouseEventListener].
     */
    fun removeOnMouseEventListener(listener: OnMouseEventListener)

    /**
     * Remove a previously added [OnNavigationIntentEventListener].
     */
    fun removeOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener)

    /**
     * Remove a previously added [OnNavigationStateChangedListener].
     */
    fun removeOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener)

    /**
     * Remove a previously added [OnPageProgressionTimelineEventListener].
     */
    fun removeOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener)

    /**
     * Remove a previously added [OnPointerEventListener].
     */
    fun removeOnPointerEventListener(listener: OnPointerEventListener)

    /**
     * Remove a previously added [OnReadingPositionChangedListener].
     */
    fun removeOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener)

    /**
     * Remove a previously added [OnRendererScrollEventListener].
     */
    fun removeOnRendererScrollEventListener(listener: OnRendererScrollEventListener)

    /**
     * Remove a previously added [OnRenderingStateChangedListener].
     */
    fun removeOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener)

    /**
     * Remove a previously added [OnSelectionChangedListener].
     */
    fun removeOnSelectionChangedListener(listener: OnSelectionChangedListener)

    /**
     * Remove a previously added [OnSwipeNavigationGestureProgressChangedListener].
     */
    fun removeOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener)

    /**
     * Remove a previously added [OnVisibleContentChangedListener].
     */
    fun removeOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener)

    /**
     * Removes a renderer from the reader view.
     *
     * @param renderer The [Renderer] to remove.
     */
    fun removeRenderer(renderer: Renderer)

    /**
     * Scrolls the viewport by the given length.
     *
     * @param length - Length to scroll by.
     * @return Boolean indicating if scrolling was performed
     */
    suspend fun scrollBy(length: Length): Boolean

    /**
     * Scrolls the viewport by the given length.
     *
     * @param length - Length to scroll by.
     * @param onSuccess Optional callback which can notify the caller about successful completion of the operation.
     * @param onError Optional error handler for the `TelnetroException` if the operation was unsuccessful.
     */
    fun scrollBy(
        length: Length,
        onSuccess: (Boolean) -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Set the content to display when there is no active renderer.
     *
     * @param html The content to display
     */
    fun setContentOnActiveRendererMissing(html: String)

    /**
     * Set the content to display on an empty page.
     *
     * @param html The content to display
     */
    fun setContentOnEmptyPage(html: String)

    /**
     * Set the content to display when the license grace period has expired.
     *
     * @param html The content to display
     */
    fun setContentOnLicenseGracePeriodExpired(html: String)

    /**
     * Set the content to display when loading fails.
     *
     * @param html The body of the error message
     * @param retryButtonText The content to display for the retry button
     */
    fun setContentOnLoadError(html: String?, retryButtonText: String?)

    /**
     * Set the content to display while loading.
     *
     * @param html The content to display while loading
     */
    fun setContentOnLoading(html: String)

    /**
     * Specifies the page margins.
     *
     * @param left The left margin, default 0
     * @param top The top margin, default 0
     * @param right The right margin, default 0
     * @param bottom The bottom margin, default 0
     */
    fun setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0)
}
