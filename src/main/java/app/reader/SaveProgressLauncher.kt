package app.reader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the elapsed time from the playback state and runs [SaveProgressJob] on the IO dispatcher. */
class SaveProgressLauncher(
    private val owner: AudioBookPlayer,
    private val positionSeconds: Double,
) {
    suspend fun run() {
        // currentPosition is divided by 1 000, with integer division that truncates. For example,
        // 125 999 becomes 125 seconds.
        val elapsedSeconds: Long = owner.playbackState.value.currentPosition / 1_000

        // The value is read before the dispatcher switch, so it reflects the moment this was
        // called.
        withContext(Dispatchers.IO) {
            SaveProgressJob(
                owner = owner,
                positionSeconds = positionSeconds,
                elapsedSeconds = elapsedSeconds,
            ).run()
        }
    }
}
