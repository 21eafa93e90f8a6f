package app.reader

import android.util.Log
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.telnetro.readingsystem.base.SyncMediaTimeline

/**
 * Callback invoked when the media overlay timeline is created (SetupMediaOverlayCoroutine): a player
 * for it is registered under ReaderMode.MediaOverlay and the highlight styles follow the background.
 */
class MediaOverlayTimelineReadyHandler(
    val backgroundColor: ReaderSettingsV2.BackgroundColor,
    val engine: ReadingSystemEngine,
    val owner: TtsPlayer,
) : (SyncMediaTimeline) -> Unit {
    override fun invoke(timeline: SyncMediaTimeline) {
        owner.registerPlayer(ReaderMode.MediaOverlay, engine.createSyncMediaPlayer(timeline, SyncMediaPlayerInitOptions()), true)
        owner.applyBackgroundColor(backgroundColor)
    }
}

/** Callback for media overlay timeline creation errors: logs them. */
object MediaOverlayTimelineErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("TtsPlayer", "createMediaOverlaySyncMediaTimeline err " + (error.message ?: ""))
    }
}
