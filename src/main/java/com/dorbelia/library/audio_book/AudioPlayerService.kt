package com.dorbelia.library.audio_book

import Q2.C_2
import Q2.D_2
import Q2.F_2
import Q2.Q_2
import Q2.W_2
import Q2.f_2
import Q2.x_2
import S6.PlaybackRunnable
import S6.requireValue
import T0.y_2
import T8.Z_2
import U1.w_2
import U3.o_2
import U3.t0_2
import V.SessionCallback
import V3.A_2
import V3.PlayerListener
import V6.PlaybackTimerTask
import W.getDownloadCache
import W.getDownloadStatus
import Y2.z_2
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
import android.support.v4.media.session.l_2
import androidx.media3.exoplayer.hls.HlsMediaSource
import com.dorbelia.core.models.Loan
import app.support2.Delegate
import app.support2.PlaybackCallback
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.audio.AudioPlayerBinder
import app.audio.AudioSession
import java.util.ArrayList
import java.util.Collections
import java.util.Timer

/**
 * Bound service that owns the player, the media session and the progress timer.
 */
class AudioPlayerService : Service() {

    private var lastState = -1

    private val logTag = "AudioPlayerService"
    /**
     * Holds the last stream id loaded, so binding again with the same id does not reload. It
     * starts as "_" so the first id loads.
     */
    private var idSeparator = "_"
    private var notificationTitle = ""
    private var notificationArtist = ""
    private var coverUrl = ""

    private val isLoadingState = BehaviorSubject.createDefault(false)

    /** The binder used for communication. */
    private val localBinder = AudioPlayerBinder(this)

    /** The audio attributes of the player. */
    private val audioAttributes = f_2(1, 0, 1, 1, 0)


    /** ExoPlayer Audio player instance. */
    private var exoPlayer: z_2? = null

    /** Player wrapper used for playback control. */
    var player: Q_2? = null

    /** MediaSession interface. */
    private var mediaSession: o_2? = null

    /** The cover art bitmap. */
    private var coverBitmap: Bitmap? = null

    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    private var progressTimer: Timer? = null
    private val progressRunnable = PlaybackRunnable(this, 29)
    private var mediaSessionConnector: A_2? = null

    private var isPlaybackReady = false

    private var pendingSeekPosition: Long = 0
    private var loan: Loan? = null
    var downloadHelper: PlaybackCallback? = null
    private var retryCount = 0

    private var isForegroundStarted = false
    private var isStopped = false

    /**
     * The system normally calls onBind once per intent and caches the binder; with onUnbind
     * returning true, later binds go to onRebind and do not reach this code.
     */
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

        // Going to the foreground and loading the stream happen only on the first bind of this
        // service instance.
        if (!isForegroundStarted) {
            isForegroundStarted = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "playback_channel_1"
                val builder = w_2(this, channelId)
                builder.e = w_2.b(notificationTitle)
                builder.f = w_2.b(notificationArtist)
                val notification = builder.a()
                startForeground(1, notification)
            }
            loan?.let { book ->
                if (!isLoadingState.requireValue()) {
                    try {
                        // After four loads, failure is reported with a null cause instead of
                        // loading again.
                        if (retryCount < 4) {
                            // togglePlayback passes the play-when-ready flag to f0; false here
                            // stops the player from starting while the source is replaced.
                            player?.f0(false)
                            if (mediaId != idSeparator) {
                                retryCount++
                                idSeparator = mediaId
                                val dataSourceFactory = W2.b_2()
                                dataSourceFactory.a = getDownloadCache(this)
                                dataSourceFactory.c = AudioDownloadService.downloadTracker
                                val mediaSourceFactory = HlsMediaSource.Factory(
                                    dataSourceFactory
                                )

                                val clippingConfig = x_2()
                                Y9.f_2()
                                Collections.emptyList<Any>()
                                val subtitleConfigs = Z_2.e
                                val liveConfig = Q2.A_2()
                                val requestMetadata = D_2.d

                                // An empty streamUrl falls back to the URL stored under the loan
                                // id. If none is stored, the throw is caught below and reported
                                // through onPlaybackFailed. idSeparator has already been set to
                                // the empty id at this point.
                                if (mediaId.isEmpty()) {
                                    // fall back to the stream url stored for this loan
                                    mediaId = sharedPreferences.getString(book.id, null)
                                        ?: throw Exception("no stream url found")
                                }
                                val uri = Uri.parse(mediaId)
                                val streamKeys = Collections.singletonList(Q2.Z_2(0, 0, 0))
                                val keys: List<Q2.Z_2> = if (streamKeys != null && !streamKeys.isEmpty()) {
                                    Collections.unmodifiableList(ArrayList(streamKeys))
                                } else {
                                    Collections.emptyList()
                                }
                                val localConfig = if (uri != null) {
                                    // The HLS MIME type matches the HlsMediaSource factory used to
                                    // build the item.
                                    C_2(uri, "application/x-mpegURL", null, keys, null, subtitleConfigs)
                                } else {
                                    null
                                }
                                val item = mediaSourceFactory.a(
                                    F_2(
                                        "",
                                        Q2.z_2(clippingConfig),
                                        localConfig,
                                        liveConfig.a(),
                                        Q2.I_2.z0,
                                        requestMetadata
                                    )
                                )

                                val status = getDownloadStatus(this, book.id)
                                status.state.name
                                status.progress

                                exoPlayer?.run {
                                    S1()
                                    val sources = Collections.singletonList(item)
                                    S1()
                                    t1(g0.size, sources)
                                }
                                player?.d()
                            }

                        } else {
                            // A null cause tells the callback that the load limit was reached, not
                            // that an exception occurred.
                            downloadHelper?.onPlaybackFailed(null)
                        }
                    } catch (e: Exception) {
                        downloadHelper?.onPlaybackFailed(e)
                        e.printStackTrace()
                    }
                }
            }
        }
        return localBinder
    }

    /**
     * Order matters: the connector needs the player, the session needs the player, and the token
     * step needs both the connector and the session.
     */
    override fun onCreate() {
        super.onCreate()

        // Create a player instance
        val builder = Y2.n(this)
        T2.b_2.j(!builder.s)
        builder.i = true
        val localExoPlayer = builder.a()
        localExoPlayer.J1(audioAttributes)
        exoPlayer = localExoPlayer
        val localPlayer = Q_2(localExoPlayer)
        player = localPlayer
        localPlayer.J(PlayerListener(this, 1))
        // Create foreground notification channel, if needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            y_2.z()
            val channel = Y9.i_2.a()
            Y9.i_2.q(channel)

            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }

        val delegate = Delegate(this, 7)
        val connector = A_2(this, delegate)
        mediaSessionConnector = connector
        val handler = connector.e
        // Schedules an update unless one is already pending.
        fun invalidate() {
            if (connector.q && !handler.hasMessages(0)) {
                handler.sendEmptyMessage(0)
            }
        }
        // Each flag change calls invalidate, but it only posts when nothing is pending. All four
        // flags flipping still queues a single message.
        if (!connector.x) {
            connector.x = true
            invalidate()
        }
        if (!connector.y) {
            connector.y = true
            invalidate()
        }
        if (connector.t) {
            connector.t = false
            invalidate()
        }
        if (connector.u) {
            connector.u = false
            invalidate()
        }
        connector.b(localPlayer)
        T2.b_2.e(localExoPlayer.Y())

        // Create the media session.
        mediaSession = o_2(
            this, localPlayer, SessionCallback(this, 28), Bundle.EMPTY,
            S3.D_2(t0_2())
        )

        val notificationConnector = mediaSessionConnector!!
        val session = mediaSession!!
        val token = (session.a.f.l.b as l_2).b
        // The connector is updated only when the session token actually changed.
        if (!T2.w_2.a(notificationConnector.s, token)) {
            notificationConnector.s = token
            if (notificationConnector.q) {
                val connectorHandler = notificationConnector.e
                if (!connectorHandler.hasMessages(0)) {
                    connectorHandler.sendEmptyMessage(0)
                }
            }
        }
    }

    /**
     * Both teardown paths release the player and tell the session the service stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        stopSelf()
        downloadHelper?.let { (it.session as AudioSession).onServiceStopped() }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        releasePlayer()
        stopSelf()
        downloadHelper?.let { (it.session as AudioSession).onServiceStopped() }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
    /**
     * The sentinel is Long.MIN_VALUE + 1. When the duration equals it, or there is no player, the
     * target is kept in pendingSeekPosition, but the seek is still issued.
     */
    fun seekTo(newTime: Long) {
        player?.run {
            if (duration == -9223372036854775807L) {
                pendingSeekPosition = newTime
            }
        } ?: run {
            pendingSeekPosition = newTime
        }

        player?.f(newTime)
    }

    /**
     * Returning true makes the system call onRebind for later clients.
     */
    override fun onUnbind(intent: Intent?): Boolean = true

    /**
     * A second call, such as onTaskRemoved followed by onDestroy, only finds null fields and does
     * nothing more.
     */
    private fun releasePlayer() {
        mediaSession?.apply {
            try {
                synchronized(o_2.b) {
                    // Unregisters the session under the same lock that guards the shared session
                    // map. Exceptions here are swallowed so the player is still released.
                    o_2.c.remove(this.a.g)
                }
                // Deactivate the connected session and release it
                this.a.j()
            } catch (e: Exception) {
            }

            // The connector is detached before the player it wraps is released.
            mediaSessionConnector?.b(null);


            // Release the player instance
            (this.a.p.a as W_2).a();

            mediaSession = null;
        }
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
            // Only a ready state with play-when-ready starts the timer. It is created once, ticks
            // first after 5000 ms and then every 5000 ms, and is cancelled only in releasePlayer.
            if (playWhenReady && playbackState == 3) {
                service.isPlaybackReady = true
                if (service.progressTimer == null) {
                    val timer = Timer()
                    timer.schedule(PlaybackTimerTask(service, 1), 5000L, 5000L)
                    service.progressTimer = timer
                }
            }
        }

        /**
         * Toggles between playing and paused.
         */
        fun togglePlayback(service: AudioPlayerService) {
            // Reads the current play-when-ready flag and writes its opposite.
            service.player?.let {
                val playWhenReady = (it.a as W_2).x()
                service.player!!.f0(!playWhenReady)
            }
        }
    }
}
