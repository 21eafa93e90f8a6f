package app.reader.ui

import androidx.media3.common.Player

/**
 * Coroutine that moves the player to index 1 at position 0.
 */
suspend fun startPlaybackCoroutine(audioPlayer: Player) {
    // Index 1, not 0: playback starts from the player's second entry, at position 0.
    audioPlayer.seekTo(1, 0)
}
