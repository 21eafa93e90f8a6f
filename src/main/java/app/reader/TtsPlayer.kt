/*
 * Drives read-aloud for an EPUB publication. Construction launches a coroutine that builds a TTS
 * sync-media timeline from the reader view's documents. Players are registered per reader mode in
 * a Compose-observable map. enable attaches the selected mode's player to the reader view and
 * disable detaches it, and both use the same listener instances. applyBackgroundColor restyles
 * both highlight layers. updateWaitingState derives the waiting-for-sync flag from the last stored
 * timeline position and waiting event.
 */
package app.reader

import app.syncmedia.SyncMediaTtsContentBlockRendererOptions
import app.syncmedia.SyncMediaTtsTimelineContentTransformationOptions
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.TelnetroTtsSynthesizer
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.base.SyncMediaManagedReaderViewSynchronizationOptions
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import com.telnetro.readingsystem.base.TtsSyncMediaTimelineConfiguration
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationCustomCssOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import render.cover.CoverRenderer
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own coroutine scope on the main dispatcher under job. onPlayingChanged receives true
 * when a player is enabled and false when it is disabled, but only if a player exists.
 */
class TtsPlayer internal constructor(
    readingSystemEngine: ReadingSystemEngine,
    backgroundColor: ReaderSettingsV2.BackgroundColor,
    val publication: EpubReaderPublication,
    val readerView: ReaderView,
    val ttsState: ReaderBookmarks,
    val wordsTimeline: ContentPositionTimeline,
    private val onPlayingChanged: (Boolean) -> Unit,
) : CoroutineScope {
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings or the job
     * itself. Cancelling job stops all work launched from this scope.
     */
    val job = SupervisorJob()

    /**
     * Created hidden, and enable shows it only when the active mode is TTS. It is also the layer
     * handed to the TTS timeline configuration for word highlighting.
     */
    val wordLayer: ReaderViewAnnotationLayer = readerView.createAnnotationLayer().apply {
        visible = false
    }
    /**
     * Not hidden at creation, unlike wordLayer. disable both hides it and destroys all of its
     * annotations.
     */
    val sentenceLayer: ReaderViewAnnotationLayer = readerView.createAnnotationLayer()
    val coverRenderer = CoverRenderer()

    /**
     * enable adds these exact instances and disable removes them. Replacing them between those
     * calls would leave the old listeners attached.
     */
    val playerEventListener = SyncMediaPlayerListener(this)
    val rangeEventListener = SyncMediaRangeListener(this)

    /**
     * updateWaitingState reads timelinePosition and waitingEvent, and does nothing while either of
     * them is null.
     */
    var timeline: SyncMediaTimeline? = null
    var timelinePosition: SyncMediaTimelinePositionData? = null
    var waitingEvent: SyncMediaWaitingEngineEventData? = null

    /**
     * While true, enable attaches the player but skips fetching timeline positions for the visible
     * range.
     */
    var paused = false
    val isPlayingState = mutableStateOf(false)
    val isReadyState = mutableStateOf(false)
    val waitingForSyncState = mutableStateOf(false)

    /** Whether read-aloud is playing, as the player listener and the page-turn stat read it. */
    val isPlaying get() = isPlayingState

    /** Times the listening for the page-turn stats. */
    val listenTimer = ListenTimer()

    /**
     * registerPlayer assigns a new map rather than mutating this one, so Compose observers see the
     * change. Registering the same mode again replaces the earlier player.
     */
    val playersState = mutableStateOf(emptyMap<ReaderMode, SyncMediaPlayer>())

    var syncMediaPlayer: SyncMediaPlayer? = null

    /** Set when the user asked to read aloud from a selection. */
    var startRequested = false

    /**
     * May name a mode that has no registered player. enable then only logs an error.
     */
    var activeSource: ReaderMode? = null

    /** The chosen read-aloud mode; choosing one whose player is registered makes that player the active one. */
    var selectedMode: ReaderMode?
        get() = activeSource
        set(mode) {
            activeSource = mode
            // If the mode has no player, syncMediaPlayer keeps its previous value rather than
            // becoming null.
            playersState.value[mode]?.let { syncMediaPlayer = it }
        }

    /**
     * Setup (the media overlay timeline, then the TTS one: SetupMediaOverlayCoroutine) runs on the
     * main dispatcher under job, so cancelling job stops a setup still in progress.
     */
    init {
        // launch returns at once, so setup completes after the constructor has finished.
        launch(block = SetupMediaOverlayCoroutine(this, readingSystemEngine, backgroundColor))
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    // The player waits for the reader view only while the current position has not yet passed the waiting position.
    fun updateWaitingState() {
        // If either value is still null, waitingForSyncState keeps whatever value it had before.
        val position = timelinePosition ?: return
        val waitingEvent = waitingEvent ?: return

        // True while the event still waits for reader-view synchronization and the position sits
        // in the waiting segment at or before the waiting offset; any other case sets it to false.
        waitingForSyncState.value =
            waitingEvent.waitingForReaderViewSynchronization &&
                position.segmentIndex == waitingEvent.syncMediaTimelinePosition.segmentIndex &&
                position.offsetWithinSegmentMs <= waitingEvent.syncMediaTimelinePosition.offsetWithinSegmentMs
    }

    /**
     * Returns without effect unless the publication offers CONTENT_BLOCK_TTS, some voice is
     * available and the engine has a current voice. The timeline arrives later through
     * TimelineReadyHandler, and failures go to TimelineErrorLogger.
     */
    internal suspend fun setupMediaOverlay(
        readingSystemEngine: ReadingSystemEngine,
        backgroundColor: ReaderSettingsV2.BackgroundColor,
    ) {
        if (!publication.availableSyncMediaFormats.contains(SyncMediaFormat.CONTENT_BLOCK_TTS)) {
            return
        }
        // Initialization runs before the voice queries, because isInitialized and
        // textToSpeech.voice are read right after it.
        ttsState.initialize()
        if (ttsState.availableVoices().isNotEmpty()) {
            val voice = if (ttsState.isInitialized) ttsState.textToSpeech.voice else null
            if (voice != null) {
                val readerDocuments = readerView.readerDocuments
                val synthesizer = TelnetroTtsSynthesizer(ttsState.textToSpeech)
                // The synthesizer gets its callbacks and configuration listener before it is
                // placed into the timeline configuration.
                synthesizer.init(TtsCallbacks())
                synthesizer.setTelnetroTtsSynthesizerConfigurationListener(TtsConfigListener(this))
                val configuration = TtsSyncMediaTimelineConfiguration(
                    synthesizer,
                    wordLayer,
                    SyncMediaTtsContentBlockRendererOptions(highlightFirstWordOnSegmentActive = true, wordHighlightEnabled = true),
                    SyncMediaTtsTimelineContentTransformationOptions(),
                )
                publication.createTtsSyncMediaTimeline(
                    readerDocuments,
                    configuration,
                    TimelineReadyHandler(backgroundColor, readingSystemEngine, this),
                    TimelineErrorLogger,
                )
            }
        }
    }

    fun applyActiveClassStyle() {
        // Takes only the first matching metadata entry. With none, publication options stay
        // untouched.
        val item = publication.sourcePublication.metadata.all.firstOrNull { it.c.a == "active-class" }
        if (item != null) {
            val className = item.a.value
            // The copy replaces customPublicationCss as a whole, so the result holds only this one
            // injected rule.
            publication.options = publication.options.copy(
                customPublicationCss = EpubReaderPublicationCustomCssOptions(
                    injectionPointEnd = listOf(".$className { background-color: #C3CDFF; }"),
                ),
            )
        }
    }

    /**
     * Attaches the player of the selected mode to the reader view (the inverse of [disable]): its
     * listeners first, so early events are not lost, then the reader view; the highlight layers
     * show only for TTS. The first commit inlines it into its one caller (ReaderCallbackLambda kind 0).
     */
    fun enable() {
        // A null activeSource finds no player here and falls through to the error log.
        val player = playersState.value[activeSource]
        if (player != null) {
            syncMediaPlayer = player
            onPlayingChanged(true)
            // Listeners are added before the reader view is handed the player.
            player.addOnSyncMediaPlayerEventListener(playerEventListener)
            player.addOnSyncMediaRangeEventListener(rangeEventListener)
            if (!paused) {
                // The two position fetches use different timelines: the active player's timeline
                // here, and wordsTimeline below. Each fetch is skipped when visibleRange is null.
                readerView.visibleRange?.let { player.timeline?.fetchTimelinePosition(it, TtsPlayerCallback(this, 2), TtsErrorHandler.TTS_START_LOCATION_ERROR) }
            }
            readerView.setSyncMediaPlayer(player)
            wordLayer.visible = activeSource == ReaderMode.TTS
            sentenceLayer.visible = activeSource == ReaderMode.TTS
            if (!paused) {
                readerView.visibleRange?.let { wordsTimeline.fetchTimelinePosition(it, TtsPlayerCallback(this, 0), TtsErrorHandler.HIGHLIGHT_FIRST_WORD_ERROR_SECONDARY) }
            }
        } else {
            Log.e("TtsPlayer", "[enable] syncMediaPlayer not initialized")
        }
    }

    fun disable() {
        // Uses the last active player rather than looking up activeSource. Changing selectedMode
        // to an unregistered mode therefore still lets the previous player be detached.
        val player = syncMediaPlayer
        if (player != null) {
            onPlayingChanged(false)
            player.pause()
            player.removeOnSyncMediaPlayerEventListener(playerEventListener)
            player.removeOnSyncMediaRangeEventListener(rangeEventListener)
            readerView.setSyncMediaPlayer(null)
            wordLayer.visible = false
            sentenceLayer.visible = false
            // Only the sentence layer loses its annotations. The word layer is hidden but keeps
            // its own annotations.
            sentenceLayer.destroyAllAnnotations()
        } else {
            Log.e("TtsPlayer", "[disable] syncMediaPlayer not initialized")
        }
    }

    /**
     * Both layers get identical options. For Light or None, they blend with multiply and the range
     * style is baseStyle plus lightStyle (six entries). Every other background keeps the unset
     * blend mode and inverts the backdrop with no background color.
     */
    fun applyBackgroundColor(background: ReaderSettingsV2.BackgroundColor) {
        // Starts as the dark-background layer options and is reassigned only in the Light/None
        // branch.
        var layerOptions = ReaderViewAnnotationLayerOptions(layerStyle = mapOf("mix-blend-mode" to "unset"))
        val baseStyle = mapOf(
            "border-radius" to "5px",
            "left" to "-2px",
            "padding-right" to "4px",
            "padding-bottom" to "2px",
        )
        val lightStyle = mapOf("background-color" to "#C3CDFF", "backdrop-filter" to "unset")
        val darkStyle = mapOf("backdrop-filter" to "invert(100%)", "background-color" to "unset")
        val annotationOptions: ReaderViewAnnotationOptions
        when (background) {
            ReaderSettingsV2.BackgroundColor.Light, ReaderSettingsV2.BackgroundColor.None -> {
                layerOptions = ReaderViewAnnotationLayerOptions(layerStyle = mapOf("mix-blend-mode" to "multiply"))
                annotationOptions = ReaderViewAnnotationOptions(rangeStyle = baseStyle + lightStyle)
            }
            else -> {
                annotationOptions = ReaderViewAnnotationOptions(rangeStyle = baseStyle + darkStyle)
            }
        }
        wordLayer.options = layerOptions
        wordLayer.defaultAnnotationOptions = annotationOptions
        sentenceLayer.options = layerOptions
        sentenceLayer.defaultAnnotationOptions = annotationOptions
        // Re-runs on every restyle, so the injected CSS is rewritten each time.
        applyActiveClassStyle()
    }

    /**
     * Every registered player waits for the reader view only when outside the visible range, and
     * does not resynchronize on user navigation. Only active = true changes the current mode and
     * player.
     */
    fun registerPlayer(mode: ReaderMode, player: SyncMediaPlayer, active: Boolean) {
        player.readerViewSynchronizationWaitBehavior = SyncMediaReaderViewSynchronizationWaitBehavior.WAIT_OUTSIDE_VISIBLE
        player.setManagedReaderViewSynchronizationOptions(
            SyncMediaManagedReaderViewSynchronizationOptions(synchronizeOnUserNavigation = false),
        )

        playersState.value = playersState.value + mapOf(mode to player)

        if (active) {
            activeSource = mode
            syncMediaPlayer = player
        }
    }
}
