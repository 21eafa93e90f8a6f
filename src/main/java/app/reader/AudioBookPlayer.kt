/*
 * Plays one loan's audiobook as an HLS stream through ExoPlayer and mirrors position, speed and
 * sleep time into playbackStateFlow for the UI and the progress jobs. startPlayback must run
 * first, because it loads the stream, prepares the player and restores the saved position and
 * speed. observeSeeking copies positions from playerPositionState into the state and starts a
 * five-second Timer that runs PositionSaveTask. Listening stats are saved through the
 * ListeningStatsTracker, but only while the state reports playing. stopPlayback ends with release,
 * after which this instance can't play again.
 */
package app.reader

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import app.audio.ListeningStatsTracker
import W.getDownloadCache
import W.getDownloadStatus
import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.cache.CacheDataSource
import kotlinx.coroutines.Job
import app.library2.BookProgressRepository
import app.library3.AudioPlayerState
import app.timer.SleepTimerRunnable
import app.ui.handlers.PlayerListener
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.AudiobookStatEntry
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.library.audio_book.AudioDownloadService
import java.util.Collections
import java.util.Timer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AudioBookPlayer(
    val context: Context,
    val url: String,
    val loan: ILoan,
    val ebookLoanId: String,
    val bookProgressRepository: BookProgressRepository,
    val playbackRepository: suspend (AudiobookStatEntry) -> Unit,
    val progressListener: suspend () -> Profile
) : CoroutineScope {

    val ignoreAudioFocus = false

    val tag: String = AudioBookPlayer::class.java.simpleName

    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("AudioBookPlayerPrefs", Context.MODE_PRIVATE)
    }

    val pendingSeek = MutableStateFlow<Boolean?>(null)

    /**
     * The tracker is built lazily, on first use, because it reads playbackStateFlow, which is
     * declared further down and would not yet be set while the constructor runs.
     */
    val downloadController by lazy {
        ListeningStatsTracker(loan, playbackRepository, playbackStateFlow, ebookLoanId, pendingSeek)
    }

    @JvmField
    val player: ExoPlayer = ExoPlayer.Builder(context).setHandleAudioBecomingNoisy(true).build().apply {
        this.setAudioAttributes(AudioAttributes.Builder().setContentType(1).setFlags(0).setUsage(1).setAllowedCapturePolicy(1).setSpatializationBehavior(0).build(), false)
        this.addListener(PlayerListener(this@AudioBookPlayer, 2))
    }

    @JvmField
    val playerPositionState = MutableStateFlow(player.currentPosition)

    /**
     * The name aside, this Timer drives the periodic PositionSaveTask started in observeSeeking.
     * The sleep countdown uses handler instead.
     */
    var sleepTimer: Timer? = null

    val handler = Handler(Looper.getMainLooper())

    val sleepTimerTask = SleepTimerRunnable(this, 2)

    /**
     * As a getter, this is evaluated on each access, so it sees job even though job is declared
     * below; every launch on this object runs on the main thread until job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val job = Job()

    val bookmarkState = mutableStateOf<Any?>(null)

    val playbackStateFlow = mutableStateOf(AudioPlayerState(loan.materialId, loan.author, loan.title))

    /** The last playback error's name, shown by the player UI. */
    val errorMessage = mutableStateOf<String?>(null)

    fun skipBackward() {
        // Steps back 15 s but never below zero; from 10000 ms the player goes to 0.
        val newPosition = if(player.currentPosition - 15000 > 0) player.currentPosition - 15000 else 0L
        player.seekTo(newPosition)
    }

    fun stopPlayback() {
        // Stats are saved first because syncProgress only saves while the state reports playing.
        // The handler clear drops any pending sleep-timer post, and release must be last.
        syncProgress()
        player.pause()
        sleepTimer?.cancel()
        sleepTimer = null
        handler.removeCallbacksAndMessages(null)
        player.release()
    }

    fun skipForward() {
        val total = player.duration
        // Clamps to the total length so a skip near the end stops at the end; an unknown duration
        // skips without clamping.
        val newPosition = if(total < 0 || player.currentPosition + 15000 < total) player.currentPosition + 15000 else total
        player.seekTo(newPosition)
    }

    fun startPlayback(progress: AudioBookProgress?) {
        try {
            player.playWhenReady = ignoreAudioFocus

            // Segments already in the download cache are read locally, and anything missing is
            // fetched through the shared HTTP factory.
            val localFactory = CacheDataSource.Factory()
            localFactory.setCache(getDownloadCache(context))
            localFactory.setUpstreamDataSourceFactory(AudioDownloadService.httpDataSourceFactory)

            val module = HlsMediaSource.Factory(localFactory)

            // An empty url falls back to the address stored under the loan id. If neither exists,
            // the exception lands in the catch below and its class name becomes errorMessage.
            val streamUri = if (url.isNotEmpty()) Uri.parse(url)
                else preferences.getString(loan.id, null)?.let { uri -> Uri.parse(uri) } ?: throw Exception("no stream url found")

            val mediaItem = MediaItem.Builder()
                .setUri(streamUri)
                .setStreamKeys(listOf(StreamKey(0, 0, 0)))
                .build()

            val media = module.createMediaSource(mediaItem)

            val downloadStatus: DownloadStatus = getDownloadStatus(context, loan.id)
            downloadStatus.state.name
            downloadStatus.progress

            val mediaSources = Collections.singletonList<MediaSource>(media)
            player.addMediaSources(mediaSources)
            player.prepare()

            // Seeking and setting the speed happen only after prepare, so the restored position
            // applies to the loaded source.
            if (progress != null) {
                // Resumes two seconds before the saved point to give the listener context, e.g.
                // 120 s becomes 118000 ms; a saved time under 2 s starts from zero.
                val offsetInMillis = (progress.timestampSeconds * 1000 - 2000).coerceAtLeast(0L)
                seekTo(offsetInMillis)
                setPlaybackSpeed(progress.playbackSpeed)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorMessage.value = e.javaClass.simpleName
        }
    }

    fun seekTo(pos: Long) {
        // The state is updated at once, so the UI shows the new position without waiting for the
        // player to report it.
        player.seekTo(pos)
        playbackStateFlow.value = playbackStateFlow.value.copy(currentPosition = pos)
    }

    fun syncProgress() {
        if (playbackStateFlow.value.isPlaying){
            downloadController.saveStats()
        }
    }

    fun updatePosition(timestamp: Long) {
        playbackStateFlow.value = playbackStateFlow.value.copy(currentPosition = timestamp)
    }

    /** The player state as the progress jobs read it. */
    val playbackState get() = playbackStateFlow

    /**
     * Takes a position collected from [playerPositionState] (published on pause, seek and by the
     * position timer) into the player state and saves it as listen-and-read progress, once the
     * duration is known.
     */
    fun setPlaybackState(position: Long) {
        updatePosition(position)
        val duration = playbackStateFlow.value.totalDuration
        // Progress is saved as a fraction of the duration: 30000 ms of 120000 ms gives 0.25. With
        // a zero or unknown duration nothing is saved. The save runs on this player's main-thread
        // scope.
        if (duration > 0L) launch { SaveProgressLauncher(this@AudioBookPlayer, position.toDouble() / duration).run() }
    }

    fun setSleepTimer(minutes:  Int) {
        playbackStateFlow.value = playbackStateFlow.value.copy(sleepTime = minutes)
        // Clears any earlier post first, so a new value replaces the old countdown. Passing 0
        // stores the value and leaves no task pending.
        handler.removeCallbacksAndMessages(null)
        if (minutes > 0) {
            handler.postDelayed(
                sleepTimerTask, 60 * 1000L
            )
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        // Stats are saved before the state and player take the new speed.
        syncProgress()
        playbackStateFlow.value = playbackStateFlow.value.copy(playbackSpeed = speed)
        player.setPlaybackSpeed(speed)
    }

    fun observeSeeking(
        scope: CoroutineScope,
        isSeekingState: State<Boolean>
    ) {
        // The Timer is created only once, so repeated calls don't stack save tasks. Each call does
        // add another collector, which lives as long as the given scope.
        if (sleepTimer == null) {
            val timer = Timer()
            timer.schedule(
                PositionSaveTask(this, scope),
                5000, 5000
            )
            sleepTimer = timer
        }
        scope.launch {
            playerPositionState.collect { position -> updatePosition(position) }
        }
    }
}
