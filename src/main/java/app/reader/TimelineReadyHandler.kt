package app.reader

import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.telnetro.readingsystem.base.SyncMediaTimeline

/**
 * Callback invoked when TTS timeline is created.
 * Registers the player and applies the playback rate.
 */
class TimelineReadyHandler(
    val backgroundColor: ReaderSettingsV2.BackgroundColor,
    val engine: ReadingSystemEngine,
    val owner: app.reader.TtsPlayer,
) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit {
        // An unchecked cast; any other argument type throws ClassCastException.
        val timeline = value as SyncMediaTimeline
        // The timeline is stored before the player is created so that the owner holds it once the
        // player is registered.
        owner.timeline = timeline
        val options = SyncMediaPlayerInitOptions()
        val player = engine.createSyncMediaPlayer(timeline, options)
        // Delegate to TtsPlayer's registerPlayer method
        owner.registerPlayer(ReaderMode.TTS, player, true)
        // Apply styles for the current background color
        owner.applyBackgroundColor(backgroundColor)
        // Apply the TTS playback rate
        val rate = owner.ttsState.speed.value
        // The speed is widened to Double because setPlaybackRate takes a Double, for example 1.5f
        // becomes 1.5.
        val numRate = rate.toFloat().toDouble()
        // Safe call: if no sync media player is set after registration, the rate is not applied.
        owner.syncMediaPlayer?.playbackRate = numRate
        return Unit
    }
}
