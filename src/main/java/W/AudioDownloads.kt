/*
 * Builds one shared database provider, download cache and DownloadManager for the process on first
 * use, and turns media3 download records into the app's DownloadStatus values. getDownloadManager
 * calls getDownloadCache and getDatabaseProvider, so the manager and the cache share one
 * StandaloneDatabaseProvider. The manager is kept on AudioDownloadService.downloadManager. Once a
 * manager is stored there, it is returned as is, with no new listener or requirements. The status
 * lookups and removeAllDownloads all go through getDownloadManager, so any of them can be the call
 * that builds the whole chain.
 */
package W

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import app.audio.AudioDownloadListener
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.library.audio_book.AudioDownloadService
import java.io.File
import java.util.concurrent.Executor

/**
 * Set only inside the synchronized getter, so the cache and the manager reuse one database instead
 * of each opening its own.
 */
private var databaseProvider: StandaloneDatabaseProvider? = null
/**
 * Kept for the whole process so the downloads folder is opened by one SimpleCache only; media3
 * rejects a second instance on the same folder.
 */
private var downloadCache: Cache? = null

@Synchronized
private fun getDatabaseProvider(context: Context): StandaloneDatabaseProvider =
    databaseProvider ?: StandaloneDatabaseProvider(context.applicationContext).also { databaseProvider = it }

/** The cache the audio-book downloads are written to and the player data source reads from. */
@Synchronized
fun getDownloadCache(context: Context): Cache =
    downloadCache ?: SimpleCache(
        File(context.applicationContext.getExternalFilesDir(null) ?: context.applicationContext.filesDir, "downloads"),
        NoOpCacheEvictor(),
        getDatabaseProvider(context)
    ).also { downloadCache = it }

/** The shared media3 DownloadManager of AudioDownloadService, created on first use. */
@Synchronized
fun getDownloadManager(context: Context): DownloadManager =
    AudioDownloadService.downloadManager ?: DownloadManager(
        context.applicationContext,
        getDatabaseProvider(context),
        getDownloadCache(context),
        AudioDownloadService.httpDataSourceFactory,
        Executor(Runnable::run)
    ).also { manager ->
        AudioDownloadService.wifiOnly?.let { wifiOnly ->
            manager.requirements = Requirements(if (wifiOnly) Requirements.NETWORK_UNMETERED else Requirements.NETWORK)
        }
        // Runs only when the manager is first created, so each stored manager gets exactly one
        // listener.
        manager.addListener(AudioDownloadListener())
        // Stored on the service so later calls, and the service itself, reuse this instance.
        AudioDownloadService.downloadManager = manager
    }

/** Maps a media3 download to the app's download status, keyed by the request id. */
fun toDownloadStatus(download: Download): DownloadStatus = DownloadStatus(
    materialId = download.request.id,
    state = when (download.state) {
        Download.STATE_QUEUED -> DownloadState.Waiting
        // A restarting download is reported as still downloading, not as waiting.
        Download.STATE_DOWNLOADING, Download.STATE_RESTARTING -> DownloadState.Downloading
        Download.STATE_STOPPED -> DownloadState.Paused
        Download.STATE_COMPLETED -> DownloadState.Finished
        Download.STATE_FAILED -> DownloadState.Error
        // A download that is being removed already reports Cancelled, before the removal finishes.
        Download.STATE_REMOVING -> DownloadState.Cancelled
        else -> DownloadState.NotStarted
    },
    progress = download.percentDownloaded.toDouble()
)

/** Download status for a book id, read from the DownloadManager's index. */
fun getDownloadStatus(context: Context, id: String): DownloadStatus =
    getDownloadManager(context).downloadIndex.getDownload(id)?.let { toDownloadStatus(it) }
        ?: DownloadStatus(materialId = id)

/** Removes every audio-book download. */
fun removeAllDownloads(context: Context) {
    // If no manager exists yet, this builds the cache and the manager first.
    getDownloadManager(context).removeAllDownloads()
}
