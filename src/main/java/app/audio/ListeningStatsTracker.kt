/*
 * Measures one listening interval at a time for a loan. resetTimer marks the start with a
 * monotonic clock, the wall clock and the player position in seconds. saveStats turns the interval
 * so far into a stat entry and queues it to be saved after the sink's signal. It then restarts the
 * timer, so consecutive calls report back-to-back intervals. Coroutines run on Main under the
 * tracker's own Job.
 */
package app.audio

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import app.library3.AudioPlayerState
import com.dorbelia.core.models.AudiobookStatEntry
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.ListenAndRead
import com.google.firebase.Timestamp
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

class ListeningStatsTracker(
    private val loan: ILoan,
    private val onSave: suspend (AudiobookStatEntry) -> Unit,
    private val audioPlayerState: MutableState<AudioPlayerState>,
    private val listenAndReadId: String?,
    private val sink: Flow<Boolean?>
) : CoroutineScope {
    private val scope = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope
    
    private var startNanos: Long? = null
    private var startWallTime: Long = 0
    private val secondsCounter = mutableIntStateOf(0)

    fun saveStats() {
        val audioState = audioPlayerState.value
        val position = audioState.currentPosition / 1000
        val loanId = loan.id
        val bookId = loan.materialId
        val startTimeNanos = startNanos
        // Example: a start 75.4 s ago gives 75 whole seconds. With no start yet, the value is 0
        // and the entry is never saved.
        val durationSeconds = if (startTimeNanos != null) {
            (System.nanoTime() - startTimeNanos) / 1_000_000_000
        } else {
            0L
        }

        val entry = AudiobookStatEntry(
            loanId,
            secondsCounter.intValue,
            audioState.currentPosition,
            eventStartTime = Timestamp(Date(startWallTime)),
            speedRate = audioState.playbackSpeed,
            listenAndRead = listenAndReadId?.let { ListenAndRead(it) },
            durationSeconds = durationSeconds,
            materialId = bookId
        )

        // Each call saves its entry once, on the sink's first non-null value, marked completed
        // only when the value is false.
        sink.filterNotNull().take(1).onEach { background ->
            if (entry.durationSeconds > 0) {
                withContext(Dispatchers.IO) {
                    onSave(
                        entry.copy(
                            dismissReadingStats = !background
                        )
                    )
                }
            }
        }.launchIn(this)

        // The entry was built before this call, so the queued save keeps the ending interval's
        // values while the timer starts the next one.
        resetTimer()
    }

    fun resetTimer() {
        startNanos = System.nanoTime()
        startWallTime = Date().time
        val currentPosition = audioPlayerState.value.currentPosition
        // Example: a position of 12_345 ms sets the counter to 12.
        secondsCounter.intValue = currentPosition.toInt() / 1000
    }
}
