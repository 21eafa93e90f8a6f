/*
 * Prepares read-aloud playback for the controller's publication. If the publication offers EPUB
 * media overlays, the active-class style is applied first. A media overlay timeline is then
 * requested over the whole spine. MediaOverlayTimelineReadyHandler receives the result and
 * MediaOverlayTimelineErrorLogger receives failures.
 */
package app.reader

import kotlinx.coroutines.CoroutineScope
import app.syncmedia.SyncMediaAudioRendererOptions
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SyncMediaFormat

/**
 * Coroutine body that creates the media overlay timeline, if the publication has one, and sets up playback.
 * TtsPlayer's init launches it.
 */
class SetupMediaOverlayCoroutine(
    private val controller: TtsPlayer,
    private val engine: ReadingSystemEngine,
    private val color: ReaderSettingsV2.BackgroundColor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val publication = controller.publication
        val hasOverlay = publication.availableSyncMediaFormats
            .contains(SyncMediaFormat.EPUB_MEDIA_OVERLAY)
        if (hasOverlay) {
            controller.applyActiveClassStyle()
            controller.publication.createMediaOverlaySyncMediaTimeline(
                controller.publication.spine,
                MediaOverlaySyncMediaTimelineConfiguration(SyncMediaAudioRendererOptions()),
                MediaOverlayTimelineReadyHandler(color, engine, controller),
                MediaOverlayTimelineErrorLogger,
            )
        }
        // Runs on both paths, with the same engine and background color that the ready handler
        // receives.
        controller.setupMediaOverlay(engine, color)
    }
}
