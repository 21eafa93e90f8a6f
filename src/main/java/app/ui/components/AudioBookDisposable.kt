package app.ui.components

import androidx.compose.runtime.DisposableEffectResult
import app.reader.AudioBookPlayer

/**
 * The end of the player card's position effect ([DisposableEffectLambda]): the player stops, and with
 * it the position timer that [AudioBookPlayer.observeSeeking] started; [kind] tells the effects apart.
 */
class AudioBookDisposable(private val controller: AudioBookPlayer, private val kind: Int) : DisposableEffectResult {
    override fun dispose() = controller.stopPlayback()
}
