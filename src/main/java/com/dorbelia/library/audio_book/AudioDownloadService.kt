package com.dorbelia.library.audio_book

import W.removeAllDownloads
import android.app.Notification
import android.content.Context
import android.content.Intent
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.Scheduler
import com.dorbelia.core.models.DownloadStatus
import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.DownloadHelper
import io.reactivex.rxjava3.core.Observable
import java.io.IOException

/**
 * Handles the Media3 download-service actions itself instead of leaving them to the base service.
 */
class AudioDownloadService : DownloadService(FOREGROUND_NOTIFICATION_ID_NONE) {
    override fun getDownloadManager(): DownloadManager = W.getDownloadManager(this)

    override fun getScheduler(): Scheduler? = null

    /** Not called: the service runs without a foreground notification (FOREGROUND_NOTIFICATION_ID_NONE). */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        throw UnsupportedOperationException()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD" -> {
                // An add request without a "download_request" extra is ignored.
                intent?.getParcelableExtra<DownloadRequest>(
                    "download_request"
                )?.let { request ->
                    W.getDownloadManager(this).addDownload(request, 0)
                }
            }

            "androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD" -> {
                val contentId = intent?.getStringExtra("content_id")
                // Without a "content_id" extra nothing is removed.
                contentId?.let { id ->
                    W.getDownloadManager(this).removeDownload(id)
                }
            }

            "androidx.media3.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS" -> removeAllDownloads(this)
        }
        // After the system restarts a sticky service the intent may be null; its action is then
        // null and no branch runs. The base service, given no intent so it runs no action again,
        // records the start id (it stops itself with it when idle) and returns START_STICKY.
        return super.onStartCommand(null, flags, startId)
    }

    companion object {
        /**
         * Starts as an empty list so new subscribers always get a value at once.
         */
        val downloadCache = BehaviorSubject.createDefault(emptyList<Pair<String, DownloadStatus>>())

        /**
         * Created on first use and shared, so every player data source uses the same HTTP factory.
         */
        val httpDataSourceFactory: DefaultHttpDataSource.Factory by lazy {
            app.audio.DataSourceFactoryProvider()
        }

        var downloadManager: DownloadManager? = null
        var notificationHelper: DownloadNotificationHelper? = null
        var dataSourceFactory: DataSource.Factory? = null

        /** Status of each audio-book download, keyed by its id; DownloadManager events update it. */
        val downloadStatuses = BehaviorSubject.createDefault(emptyMap<String, DownloadStatus>())

        /** The Wi-Fi-only setting, kept for a DownloadManager created later. */
        var wifiOnly: Boolean? = null

        /** Applies the Wi-Fi-only setting: downloads then wait for an unmetered network. */
        fun applyWifiDownloadOnly(enabled: Boolean) {
            wifiOnly = enabled
            downloadManager?.requirements =
                Requirements(if (enabled) Requirements.NETWORK_UNMETERED else Requirements.NETWORK)
        }

        /** Removes all audio-book downloads. */
        fun clearDownloads(context: Context) {
            removeAllDownloads(context)
        }

        fun getDownloadStatus(context: Context, id: String): DownloadStatus = W.getDownloadStatus(context, id)

        /**
         * Downloads the book the player plays: [src] is prepared (its playlist read), then its
         * request goes to this service under [id] (ADD_DOWNLOAD, not in the foreground).
         */
        fun download(context: Context, src: MediaItem, id: String) {
            val appContext = context.applicationContext
            DownloadHelper.forMediaItem(appContext, src, DefaultRenderersFactory(appContext), httpDataSourceFactory)
                .prepare(object : DownloadHelper.Callback {
                    override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
                        DownloadService.sendAddDownload(appContext, AudioDownloadService::class.java, helper.getDownloadRequest(id, null), false)
                        helper.release()
                    }

                    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                        Log.e("AudioDownloadService", "download $id: ${e.message}")
                        helper.release()
                    }
                })
        }

        /** Starts this service, so the queued downloads run, and follows the status of download [id]. */
        fun start(context: Context, id: String): Observable<DownloadStatus> {
            DownloadService.start(context, AudioDownloadService::class.java)
            return downloadStatuses.filter { it.containsKey(id) }.map { it.getValue(id) }
        }

        /** Removes download [id] (REMOVE_DOWNLOAD to this service). */
        fun cancel(context: Context, id: String) =
            DownloadService.sendRemoveDownload(context, AudioDownloadService::class.java, id, false)
    }
}
