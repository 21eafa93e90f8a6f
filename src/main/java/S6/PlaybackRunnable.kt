package S6

import app.audio.AudioSession
import app.audio.launchBackgroundJob
import app.support2.session
import com.dorbelia.library.audio_book.AudioPlayerService

/**
 * Posted on the main thread by the service's progress timer: copies the player's position,
 * duration and play-when-ready flag (the play/pause state PlayerListener keeps) into the bound
 * session's state and, while playing, saves the progress.
 */
class PlaybackRunnable(private val service: AudioPlayerService, private val kind: Int) : Runnable {
    override fun run() {
        val player = service.player ?: return
        val playing = player.playWhenReady
        service.isPlaying.onNext(playing)
        val session = service.playbackCallback?.session as AudioSession? ?: return
        session.playerStateFlow.value = session.playerStateFlow.value.copy(
            isPlaying = playing,
            currentPosition = player.currentPosition,
            totalDuration = player.duration.coerceAtLeast(0L),
        )
        if (playing) {
            session.launchBackgroundJob()
        }
    }
}
