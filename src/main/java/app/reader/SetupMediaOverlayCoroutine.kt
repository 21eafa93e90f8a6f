package app.reader

import kotlinx.coroutines.CoroutineScope
import app.syncmedia.SyncMediaAudioRendererOptions
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SyncMediaFormat
import app.library.ui.ChannelPicker

/** Coroutine body that creates the media overlay timeline, if the publication has one, and sets up playback. */
class SetupMediaOverlayCoroutine(
    private val controller: TtsPlayer,
    private val engine: ReadingSystemEngine,
    private val color: ReaderSettingsV2.BackgroundColor,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Timeline creation and the active-class CSS apply only when the publication offers EPUB media
     * overlay sync media.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val publication = controller.getPublication()
        val hasOverlay = publication.availableSyncMediaFormats
            .contains(SyncMediaFormat.EPUB_MEDIA_OVERLAY)
        if (hasOverlay) {
            controller.applyActiveClassCss()
            controller.getPublication().createMediaOverlaySyncMediaTimeline(
                controller.getPublication().spine,
                MediaOverlaySyncMediaTimelineConfiguration(SyncMediaAudioRendererOptions()),
                ChannelPicker(color, engine, controller),
                ElriDexViewModel,
            )
        }
        // Runs whether or not an overlay timeline was created, so playback setup must tolerate
        // publications without media overlays.
        controller.setupMediaOverlay(engine, color)
    }
}
