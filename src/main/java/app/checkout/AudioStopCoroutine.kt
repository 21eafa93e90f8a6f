package app.checkout

import A0.e0_2
import A0.l0_2
import app.audio.AudioSession
import app.library3.AudioPlayerState

internal fun stopAudioAtEnd(
    bookmarkDialogOpen: e0_2<Any?>,
    scope: l0_2<*>,
    id: AudioSession,
) {
    // Playback stops only while the flag is set and a known duration has been reached; a zero
    // duration never counts as the end.
    if ((bookmarkDialogOpen.value as Boolean) && (((scope.value) as AudioPlayerState).totalDuration > 0) && (((scope.value) as AudioPlayerState).currentPosition >= (((scope.value) as AudioPlayerState).totalDuration))) {
        id.playerService?.stopPlayback()
    }
}
