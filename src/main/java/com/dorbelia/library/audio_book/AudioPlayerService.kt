/*
 * Runs the audio-book player as a bound foreground service. onCreate builds an ExoPlayer wrapped
 * in a ForwardingPlayer, a media session and a player notification. onBind reads the loan, cover
 * URL and stream URL from the intent, and starts the service in the foreground the first time. On
 * that bind it also builds an HLS source that reads through the download cache and prepares the
 * player. Load failures, and retryCount reaching its limit, are reported through playbackCallback.
 * onDestroy and onTaskRemoved call releasePlayer, which releases the session, detaches the
 * notification, releases the player and cancels the progress timer, in that order.
 * handlePlaybackState starts the repeating progress timer once playback is ready.
 */
package com.dorbelia.library.audio_book

import S6.PlaybackRunnable
import V.SessionCallback
import V6.PlaybackTimerTask
import W.getDownloadCache
import W.getDownloadStatus
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.MediaSession
import androidx.media3.session.SimpleBitmapLoader
import androidx.media3.ui.PlayerNotificationManager
import app.support.requireValue
import app.ui.handlers.PlayerListener
import com.dorbelia.core.models.Loan
import app.support2.Delegate
import app.support2.onPlaybackFailed
import app.support2.session
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.audio.AudioPlayerBinder
import app.audio.AudioSession
import java.util.ArrayList
import java.util.Collections
import java.util.Timer

class AudioPlayerService : Service() {

    private var lastState = -1

    private val logTag = "AudioPlayerService"
    /**
     * Starts as "_" so that the first bind differs from it and loads, even when its stream id is
     * empty.
     */
    private var loadedMediaId = "_"
    var notificationTitle = ""
    var notificationArtist = ""
    private var coverUrl = ""

    /**
     * onBind skips loading while this holds true.
     */
    private val isLoadingState = BehaviorSubject.createDefault(false)

    /** The binder used for communication. */
    private val localBinder = AudioPlayerBinder(this)

    /** The audio attributes of the player. */
    private val audioAttributes = AudioAttributes.Builder()
        .setContentType(1)
        .setFlags(0)
        .setUsage(1)
        .setAllowedCapturePolicy(1)
        .setSpatializationBehavior(0)
        .build()


    /** ExoPlayer Audio player instance. */
    private var exoPlayer: ExoPlayer? = null

    /** Player wrapper used for playback control. */
    var player: ForwardingPlayer? = null

    /** MediaSession interface. */
    private var mediaSession: MediaSession? = null

    /** The cover art bitmap. */
    var coverBitmap: Bitmap? = null

    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }
    /**
     * Handler on the main looper, for work that has to reach the player's thread from the timer.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var progressTimer: Timer? = null
    val progressRunnable = PlaybackRunnable(this, 29)
    private var playerNotificationManager: PlayerNotificationManager? = null

    /**
     * Set by handlePlaybackState once the player is ready and set to play.
     */
    var isPlaybackReady = false

    /**
     * Holds a seek target given while the duration is still unknown.
     */
    var pendingSeekPosition: Long = 0
    private var loan: Loan? = null
    var playbackCallback: Delegate? = null
    /**
     * Rises by one each time a new stream id is loaded. Once it reaches 4, onBind reports
     * onPlaybackFailed(null) instead of loading.
     */
    private var retryCount = 0

    /**
     * Set on the first bind and never cleared in this class, so later binds only return the
     * binder.
     */
    private var isForegroundStarted = false
    private var isStopped = false

    /** Whether the player is playing; the session reads it when the speed changes. */
    val isPlaying: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** Run after a speed change while playing. */
    var sessionCallback: (() -> Unit)? = null

    /** Minutes left on the sleep timer; -1 when none is set. */
    var sleepTime = -1

    override fun onBind(intent: Intent?): IBinder {
        var mediaId = ""

        intent?.apply {
            @Suppress("DEPRECATION")
            loan = getParcelableExtra<Loan>("loan")
            notificationTitle = loan?.title ?: ""
            notificationArtist = loan?.author?.run {
                this.joinToString(", ") { oneAuthor -> oneAuthor.trim() }
            } ?: ""

            coverUrl = getStringExtra("coverUrl") ?: ""
            mediaId = getStringExtra("streamUrl") ?: ""
            getIntExtra("widthPixels", 0)
        }

        // The foreground start and the load run only on the service's first bind.
        if (!isForegroundStarted) {
            isForegroundStarted = true
            // The notification uses the channel that onCreate creates on Android O and later.
            // Below O the service does not start in the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "playback_channel_1"
                val builder = NotificationCompat.Builder(this, channelId)
                builder.setContentTitle(notificationTitle)
                builder.setContentText(notificationArtist)
                val notification = builder.build()
                // Uses id 1, the id the PlayerNotificationManager from onCreate posts under, so
                // the player notification replaces this placeholder.
                startForeground(1, notification)
            }
            loan?.let { book ->
                if (!isLoadingState.requireValue()) {
                    try {
                        if (retryCount < 4) {
                            // Stops automatic playback while the new source is prepared.
                            player?.playWhenReady = false
                            if (mediaId != loadedMediaId) {
                                retryCount++
                                loadedMediaId = mediaId
                                // Reads from the download cache first and falls back to the
                                // network through the shared HTTP factory, so a downloaded book
                                // plays without a connection.
                                val dataSourceFactory = CacheDataSource.Factory()
                                dataSourceFactory.setCache(getDownloadCache(this))
                                dataSourceFactory.setUpstreamDataSourceFactory(AudioDownloadService.httpDataSourceFactory)
                                val mediaSourceFactory = HlsMediaSource.Factory(
                                    dataSourceFactory
                                )

                                // An empty streamUrl falls back to the URL stored under the loan
                                // id. If none is stored, the throw is caught below and reported
                                // through onPlaybackFailed. loadedMediaId has already been set to
                                // the empty id at this point.
                                if (mediaId.isEmpty()) {
                                    // fall back to the stream url stored for this loan
                                    mediaId = sharedPreferences.getString(book.id, null)
                                        ?: throw Exception("no stream url found")
                                }
                                val uri = Uri.parse(mediaId)
                                // A StreamKey takes period, group and stream indexes, so this
                                // limits the HLS source to the first stream of the first group.
                                val streamKeys = Collections.singletonList(StreamKey(0, 0, 0))
                                val item = mediaSourceFactory.createMediaSource(
                                    MediaItem.Builder()
                                        .setUri(uri)
                                        .setMimeType("application/x-mpegURL")
                                        .setStreamKeys(streamKeys)
                                        .build()
                                )

                                val status = getDownloadStatus(this, book.id)
                                status.state.name
                                status.progress

                                // addMediaSources appends to the playlist rather than replacing
                                // it.
                                exoPlayer?.run {
                                    val sources = Collections.singletonList<MediaSource>(item)
                                    addMediaSources(sources)
                                }
                                player?.prepare()
                            }

                        } else {
                            playbackCallback?.onPlaybackFailed(null)
                        }
                    } catch (e: Exception) {
                        // Any failure while building or preparing, including the missing stored
                        // URL, goes to the callback and is not rethrown.
                        playbackCallback?.onPlaybackFailed(e)
                        e.printStackTrace()
                    }
                }
            }
        }
        return localBinder
    }

    override fun onCreate() {
        super.onCreate()

        // Create a player instance
        val builder = ExoPlayer.Builder(this)
        // ExoPlayer pauses on its own when the audio output becomes noisy, for example when
        // headphones are unplugged.
        builder.setHandleAudioBecomingNoisy(true)
        val localExoPlayer = builder.build()
        // false means the player does not manage audio focus itself.
        localExoPlayer.setAudioAttributes(audioAttributes, false)
        exoPlayer = localExoPlayer
        // The wrapper is what the session, the notification and callers use. togglePlayback reads
        // the underlying ExoPlayer through wrappedPlayer.
        val localPlayer = ForwardingPlayer(localExoPlayer)
        player = localPlayer
        localPlayer.addListener(PlayerListener(this, 1))
        // Create foreground notification channel, if needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's user-visible name was lost in the build; its id stands in for it.
            val channel = NotificationChannel(
                "playback_channel_1", "playback_channel_1", NotificationManager.IMPORTANCE_LOW
            )

            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }

        val delegate = AudioDescriptionAdapter(this)
        // Uses the same notification id 1 and channel id as the placeholder notification in
        // onBind.
        val connector = PlayerNotificationManager.Builder(this, 1, "playback_channel_1")
            .setMediaDescriptionAdapter(delegate)
            .build()
        playerNotificationManager = connector
        // Each setter invalidates the notification only when its flag changes, and an update is
        // posted only when none is pending.
        connector.setUseRewindAction(true)
        connector.setUseFastForwardAction(true)
        connector.setUsePreviousAction(false)
        connector.setUseNextAction(false)
        // Binds the notification to the wrapper, so its buttons control the same player as the
        // session.
        connector.setPlayer(localPlayer)

        // Create the media session.
        mediaSession = MediaSession.Builder(this, localPlayer)
            .setCallback(SessionCallback(this, 28))
            .setExtras(Bundle.EMPTY)
            .setBitmapLoader(CacheBitmapLoader(SimpleBitmapLoader()))
            .build()

        // Both values were assigned earlier in this method, so the non-null assertions hold.
        val notificationConnector = playerNotificationManager!!
        val session = mediaSession!!
        // The connector updates the notification only when the session token actually changed.
        notificationConnector.setMediaSessionToken(session.platformToken)
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        stopSelf()
        // The cast requires the callback's session to be an AudioSession. It tells that session
        // that the service is gone.
        playbackCallback?.let { (it.session as AudioSession).onServiceStopped() }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        releasePlayer()
        stopSelf()
        playbackCallback?.let { (it.session as AudioSession).onServiceStopped() }

    }

    /**
     * Asks the system to recreate the service if it is killed. The intent is ignored.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    /** Stops playback before the service itself is stopped. */
    fun stopPlayback() {
        player?.stop()
    }

    fun seekTo(newTime: Long) {
        player?.run {
            // -9223372036854775807 is Media3's C.TIME_UNSET, which is the duration before the
            // media is loaded. With no player at all, the position is also remembered.
            if (duration == -9223372036854775807L) {
                pendingSeekPosition = newTime
            }
        } ?: run {
            pendingSeekPosition = newTime
        }

        // The seek is still issued, even when the position was only remembered.
        player?.seekTo(newTime)
    }

    /**
     * Returning true makes the system call onRebind, not onBind, for later binds to this instance.
     */
    override fun onUnbind(intent: Intent?): Boolean = true

    private fun releasePlayer() {
        mediaSession?.apply {
            // Unregisters the session from the shared session map and releases it. Exceptions
            // here are swallowed so the player is still released.
            try {
                // An exception here is swallowed, so the steps below still run.
                release()
            } catch (e: Exception) {
            }

            // Detaches the notification before the player is released.
            playerNotificationManager?.setPlayer(null);


            // Release the player instance
            this.player.release();

            mediaSession = null;
        }
        // Cleared even when no session existed, so callers using player?.… do nothing afterwards.
        player = null;
        // Stop the timer
        progressTimer?.cancel();
        progressTimer = null;
    }

    companion object {
        val defaultState = 0

        /**
         * Starts the periodic timer once the player is ready and set to play.
         */
        fun handlePlaybackState(service: AudioPlayerService, playbackState: Int, playWhenReady: Boolean) {
            // 3 is Player.STATE_READY. The timer starts only when the player is ready and set to
            // play.
            if (playWhenReady && playbackState == 3) {
                service.isPlaybackReady = true
                // At most one timer exists at a time. Later ready states reuse it until
                // releasePlayer clears it.
                if (service.progressTimer == null) {
                    val timer = Timer()
                    // First run after 5000 ms and then every 5000 ms, on the Timer's own thread.
                    timer.schedule(PlaybackTimerTask(service, 1), 5000L, 5000L)
                    service.progressTimer = timer
                }
            }
        }

        /**
         * Toggles between playing and paused.
         */
        fun togglePlayback(service: AudioPlayerService) {
            service.player?.let {
                // Reads the ExoPlayer's flag and writes the inverted value through the wrapper.
                // For example, true becomes false, which pauses playback.
                val playWhenReady = it.wrappedPlayer.playWhenReady
                service.player!!.playWhenReady = !playWhenReady
            }
        }
    }
}
