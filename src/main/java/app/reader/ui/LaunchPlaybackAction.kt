package app.reader.ui

import audio.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playback.audioPlayerCoroutine

/**
 * Launcher that starts one of two player coroutines, chosen by [kind], in a coroutine scope.
 */
class LaunchPlaybackAction(
    private val scope: CoroutineScope,
    private val audioPlayer: AudioPlayer,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Only kind 0 seeks via startPlaybackCoroutine; any other value runs audioPlayerCoroutine.
        when (kind) {
            0 -> scope.launch { startPlaybackCoroutine(audioPlayer) }
            else -> scope.launch { audioPlayerCoroutine(audioPlayer) }
        }
    }
}
