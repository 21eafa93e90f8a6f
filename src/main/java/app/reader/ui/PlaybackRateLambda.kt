/*
 * Applies a new text-to-speech speed to the player and reports the changed settings.
 */
package app.reader.ui

import com.dorbelia.core.models.ReaderSettingsV2
import app.reader.TtsPlayer

internal class PlaybackRateLambda(
    val state: TtsPlayer,
    val onChange: (ReaderSettingsV2) -> Unit,
    val settings: ReaderSettingsV2,
) : (Any?) -> Unit {
    override fun invoke(speed: Any?) {
        val value = (speed as Number).toFloat()
        val rate = value.toDouble()
        // Skipped when there is no sync media player, but the settings callback still runs.
        state.syncMediaPlayer?.playbackRate = rate
        onChange(settings.copy(ttsSpeed = value))
    }
}
