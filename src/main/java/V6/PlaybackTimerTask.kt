package V6

import com.dorbelia.library.audio_book.AudioPlayerService
import java.util.TimerTask

/** The service's periodic progress tick: the player is only touched on the main thread. */
class PlaybackTimerTask(private val service: AudioPlayerService, private val kind: Int) : TimerTask() {
    override fun run() {
        service.mainHandler.post(service.progressRunnable)
    }
}
