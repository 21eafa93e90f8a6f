/*
 * Stops playback only while the flag is true and the player position has reached a reported total
 * duration above zero.
 */
package app.checkout

import app.audio.AudioSession
import app.library3.AudioPlayerState
import androidx.compose.runtime.MutableState

internal fun stopAudioAtEnd(
    bookmarkDialogOpen: MutableState<Any?>,
    scope: MutableState<*>,
    id: AudioSession,
) {
    // A duration of 0 means no length is known yet, so playback at position 0 is not stopped.
    if ((bookmarkDialogOpen.value as Boolean) && (((scope.value) as AudioPlayerState).totalDuration > 0) && (((scope.value) as AudioPlayerState).currentPosition >= (((scope.value) as AudioPlayerState).totalDuration))) {
        id.playerService?.stopPlayback()
    }
}
