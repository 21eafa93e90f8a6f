package com.dorbelia.library.audio_book

import U2.a_2
import V2.k
import W.getDownloadManager
import W.removeAllDownloads
import W2.s_2
import android.content.Intent
import androidx.media3.datasource.DefaultHttpDataSource
import com.dorbelia.core.models.DownloadStatus
import h3.m_2
import h3.o_2
import h3.q_2
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Handles the Media3 download-service actions itself instead of leaving them to the base service.
 */
class AudioDownloadService : q_2() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD" -> {
                // An add request without a "download_request" extra is ignored.
                intent?.getParcelableExtra<o_2>(
                    "download_request"
                )?.let { r ->
                    val manager = getDownloadManager(this)
                    manager.f++
                    manager.c_2.obtainMessage(6, 0, 0, r).sendToTarget()
                }
            }

            "androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD" -> {
                val contentId = intent?.getStringExtra("content_id")
                // Without a "content_id" extra nothing is removed.
                contentId?.let { id ->
                    val manager = getDownloadManager(this)
                    manager.f++
                    manager.c_2.obtainMessage(7, id).sendToTarget()
                }
            }

            "androidx.media3.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS" -> removeAllDownloads(this)
        }
        // After the system restarts a sticky service the intent may be null; its action is then
        // null and no branch runs.
        return START_STICKY
    }

    companion object {
        /**
         * Starts as an empty list so new subscribers always get a value at once.
         */
        val downloadCache = BehaviorSubject.createDefault(emptyList<Pair<String, DownloadStatus>>())

        /**
         * Created on first use and shared, so every player data source uses the same HTTP factory.
         */
        val downloadTracker: k by lazy {
            DefaultHttpDataSource.Factory()
        }

        var downloadManager: a_2? = null
        var notificationHelper: s_2? = null
        var dataSourceFactory: m_2? = null
    }
}
