/*
 * Keeps the app's link to the audio playback service and a Compose-observable player state.
 * attachPlayer sets or clears the bound service, seeds speed and sleep time from it, and publishes
 * the bound flag. setSpeed and runBackgroundJob turn the player position into saved book progress.
 * release pauses, unbinds, stops the service and clears state. Coroutines start on Main under the
 * session's own Job, and disk work switches to IO. stopGuard is handed to each stats tracker as
 * the signal that lets its pending saves go out.
 */
package app.audio

import androidx.media3.common.PlaybackParameters
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import app.library2.BookProgressRepository
import app.library2.StatsRepository
import app.library2.UserRepository
import app.library3.AudioPlayerState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.support.requireValue
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.dorbelia.core.models.Loan
import com.dorbelia.library.audio_book.AudioPlayerService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AudioSession(
    val bookProgressRepository: BookProgressRepository,
    val statsRepository: StatsRepository,
    val profileRepository: UserRepository,
    context: Context
) : CoroutineScope {
    /**
     * Parent Job of coroutines launched from this session; the Main dispatcher below makes those
     * launch blocks start on the main thread.
     */
    private val scope = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    val appContext = context.applicationContext
    /** Emits true when service is bound, false when unbound */
    val isServiceBound = BehaviorSubject.createDefault(false)

    /**
     * Starts null, meaning no decision yet; release() puts it back to null, so a tracker's pending
     * save keeps waiting for the next non-null value.
     */
    val stopGuard = MutableStateFlow<Boolean?>(null)

    var playerService: AudioPlayerService? = null
    var serviceConnection: AudioServiceConnection? = null
    var serviceIntent: Intent? = null

    /**
     * Null detaches the player. A non-null player copies its current speed (1.0 when it has no
     * inner player) and its sleep time into playerStateFlow before the bound flag is emitted.
     */
    fun attachPlayer(player: AudioPlayerService?) {
        playerService = player
        if (player != null) {
            playerStateFlow.value = playerStateFlow.value.copy(
                playbackSpeed = player.player?.playbackParameters?.speed ?: 1.0f
            )
        }
        if (player != null) {
            val sleepTime = player.sleepTime
            playerStateFlow.value = playerStateFlow.value.copy(sleepTime = sleepTime)
        }
        isServiceBound.onNext(player != null)
    }

    var loan: Loan? = null
    /**
     * These lazy wrappers read playerStateFlow and titleFlow only on first access, after both are
     * set, so declaring them above those properties is fine.
     */
    val lazyPlayerFlow = lazy { playerStateFlow }
    val playerStateFlow = mutableStateOf(AudioPlayerState())
    val lazyTitleFlow = lazy { titleFlow }


    val titleFlow = mutableStateOf("")

    /** Listening stats of the current loan, one tracker a loan (the first commit's statLoop reads the session's loan), built on first use. */
    private val statsTrackers = HashMap<String?, Lazy<ListeningStatsTracker>>()
    /**
     * The null-id key is reached only when loan is null, and building that entry fails on loan!!,
     * so read this only while a loan is set.
     */
    val statsTracker get() = statsTrackers.getOrPut(loan?.id) { lazy { ListeningStatsTracker(loan!!, statsRepository::sendAudiobookStat, playerStateFlow, null, stopGuard) } }

    /**
     * Applies the speed to the player, refreshes the media session through sessionCallback only
     * while playing, records the speed in state, then saves progress asynchronously.
     */
    fun setSpeed(speed: Float) {
        playerService?.let { service ->
            service.player?.setPlaybackParameters(PlaybackParameters(speed))
            if (service.isPlaying.requireValue()) {
                service.sessionCallback?.invoke()
            }
        }
        playerStateFlow.value = playerStateFlow.value.copy(
            playbackSpeed = speed
        )
        launch {
            val loan = loan
            if (loan == null) {
                Log.e("AudioSession", "loan not initialized")
                return@launch
            }
            val service = playerService ?: return@launch

            playerStateFlow.value = playerStateFlow.value.copy(
                currentPosition = service.player?.currentPosition ?: 0L
            )
            val duration = service.player?.duration ?: 0L
            // Example: a position of 90_500 ms and a duration of 181_000 ms give percent 0.5 and
            // seconds 90. A zero position or a duration of 1 ms or less skips the save, so a
            // division by zero is never stored.
            val percent = playerStateFlow.value.currentPosition.toDouble() / duration
            if (playerStateFlow.value.currentPosition != 0L && duration > 1L) {
                val seconds = playerStateFlow.value.currentPosition / 1000
                // saveProgress runs on IO, off the main thread where the launch started.
                withContext(Dispatchers.IO) {
                    saveProgress(
                        percent.toFloat().toDouble(),
                        seconds
                    )
                }
            }
        }
    }

    /** Called when the service stops on its own (destroyed or its task removed): the player is dropped. */
    fun onServiceStopped() {
        attachPlayer(null)
    }

    fun release() {
        // Pausing first stops the audio before the connection and the service go away.
        if (playerStateFlow.value.isPlaying) {
            playerService?.player?.pause()
        }

        // Unbinding is tried while bound or while a binding is pending; a failure is logged and
        // does not stop the rest of release().
        if (isServiceBound.requireValue() || serviceConnection != null) {
            try {
                serviceConnection?.let { conn ->
                    appContext.unbindService(conn)
                    serviceConnection = null
                }
            } catch (e: Exception) {
                val msg = e.message ?: ""
                Log.e("AudioSession", msg)
                FirebaseCrashlytics.getInstance().log("AudioSession $msg")
            }
        }

        // The service is stopped only when this session holds its start intent. Any failure is
        // caught, so the remaining cleanup still runs.
        runCatching {
            val intent = serviceIntent
            if (intent != null) {
                playerService?.stopPlayback()
                appContext.stopService(intent)
            }
        }.onFailure {
            it.message
        }

        // Clearing the guard, the player and the position state last leaves the session ready for
        // a new bind. Dropping serviceIntent makes a second release skip stopService.
        stopGuard.update { null }
        attachPlayer(null)
        playerStateFlow.value = playerStateFlow.value.copy(
            isPlaying = false,
            currentPosition = 0,
            totalDuration = 0
        )
        serviceIntent = null
    }

    /** Saves the position the player last reported (playerStateFlow) as the book's progress. */
    suspend fun runBackgroundJob() {
        val state = playerStateFlow.value
        // Same guards as setSpeed, but it uses the last reported totalDuration instead of asking
        // the player.
        if (loan == null || state.currentPosition == 0L || state.totalDuration <= 1L) return
        saveProgress(state.currentPosition.toDouble() / state.totalDuration, state.currentPosition / 1000)
    }
}
