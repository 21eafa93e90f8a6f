/*
 * Wraps Android's system DownloadManager to queue book downloads, find their files and report
 * their progress. Downloads are matched to a material by their request title, which
 * EnqueueDownloadJob sets to the material id, and by download id while polling. Status lookups
 * scan every row of an unfiltered query and keep the one with the newest last-modified time. If
 * there is no row, a check for the ebook file on disk is the fallback. Polling and the completion
 * broadcast share one running flag, and either one can end the loop.
 */
package app.downloads

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Environment
import android.os.StatFs
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.compose.hashWithSalt
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class BBDownloadManager(val context: Context) : CoroutineScope {

    private val job = SupervisorJob()

    /**
     * The system service is looked up only on the first read of value, so building this class does
     * not touch it.
     */
    val downloadManager: Lazy<DownloadManager> = lazy(DownloadLocator(this, 1) as () -> DownloadManager)

    /**
     * The !! throws on first access if the platform returns null for the external files directory.
     */
    internal val externalDirectory by lazy {
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path)
    }

    /**
     * Holds the string from encryptedDirProvider, computed once on first use.
     */
    private val encryptedDirectory by lazy(encryptedDirProvider)

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Free space is block size times available blocks, so 4096-byte blocks with 1000 free give
     * 4,096,000. Any failure gives -1, so callers must treat a negative value as unknown.
     */
    fun availableBytes(): Long {
        return runCatching {
            val stat = StatFs(externalDirectory.path)
            stat.blockSizeLong * stat.availableBlocksLong
        }.getOrDefault(-1L)
    }

    /**
     * The query has no filter, so every download the system knows is scanned and rows with another
     * title are skipped. Because the comparison is strict, the first row wins a tie on timestamp.
     * Returns null when no row matches.
     */
    internal fun findLatestStatus(materialId: String): DownloadStatus? {
        val query = DownloadManager.Query()
        val cursor = downloadManager.value.query(query)
        var latest: Pair<Long, DownloadStatus>? = null
        while (cursor.moveToNext()) {
            if (cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)) != materialId) {
                continue
            }
            val status = downloadStatusFromCursor(cursor)
            val lastModified = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP))
            if (latest == null || lastModified > latest!!.first) {
                latest = Pair(lastModified, status)
            }
        }
        cursor.close()
        return latest?.second
    }

    /**
     * A manager record wins even if it is not finished. Only when there is none is the ebook path
     * checked. That path is built with BookType.Ebook, so an audiobook file is never found this
     * way, and the fallback status uses id -1.
     */
    fun findCompletedDownload(materialId: String, uid: String): DownloadStatus? =
        findLatestStatus(materialId) ?: run {
            val uri =
                "${externalDirectory}/${getTypeDirectory(BookType.Ebook)}/${buildFileName(materialId, uid, BookType.Ebook)}"
            val localFile = File(uri)
            if (localFile.exists()) {
                DownloadStatus(
                    id = -1,
                    filePath = localFile.toURI().toString(),
                    materialId = materialId,
                    progress = 1.0,
                    state = DownloadState.Finished,
                )
            } else null
        }

    fun getTypeDirectory(type: BookType): String {
        // Locale.US keeps lowercasing the same under any device locale. mkdir is called on every
        // call, and its result is ignored, so an existing directory is fine.
        val path = "$encryptedDirectory/${type.type.lowercase(Locale.US)}"
        File(path).mkdir()
        return path
    }

    /**
     * Audiobooks are named by material id. Other types take their name from
     * hashWithSalt(materialId, uid), so a lookup must pass the same uid that was used when the
     * file was saved.
     */
    fun buildFileName(materialId: String, uid: String, type: BookType): String {
        return when (type) {
            BookType.Audiobook -> "${materialId}.mp3"
            else -> "${hashWithSalt(materialId, uid)}.epub"
        }
    }

    /**
     * True only when the newest record is Finished and its path is a file: URI whose file exists.
     * A path with any other scheme is logged and counts as absent.
     */
    fun isDownloaded(materialId: String): Boolean {
        return findLatestStatus(materialId)?.let { downloadStatus ->
            val localFile = if (downloadStatus.filePath.startsWith("file")) {
                downloadStatus.filePath.toUri().toFile().exists()
            } else {
                FirebaseCrashlytics.getInstance().log("BBDownloadManager Uri lacks 'file' scheme")
                false
            }

            val finished = downloadStatus.state == DownloadState.Finished
            if (finished && !localFile) {
                // A finished record whose file is gone is removed, so later lookups fall through
                // to an older record or to the disk check.
                downloadManager.value.remove(downloadStatus.id)
            }
            finished && localFile
        } ?: false
    }

    // The compiled form (BookDownloader): an unfinished download is followed instead of queued again, a finished
    // one whose file is there, or the file alone, is reported finished.
    fun downloadFlow(url: String, loan: ILoan): Observable<DownloadStatus> =
        Observable.create(BookDownloader(false, this, loan, url)).subscribeOn(Schedulers.io()).cache()

    // Polls the system download manager every 300 ms until the download ends,
    // the completion broadcast arrives or keepPolling returns false.
    suspend fun pollDownloadStatus(
        downloadId: Long,
        filePath: String,
        materialId: String,
        keepPolling: () -> Boolean,
        onStatus: (DownloadStatus) -> Unit
    ) {
        // The completion callback shares this flag, and both sides write it only while holding its
        // monitor.
        val running = Ref.BooleanRef()
        running.element = true
        val finishedStatusCallback = FinishedStatusCallback(
            running, onStatus, downloadId, filePath, materialId
        )
        val receiver = DownloadCompleteReceiver(downloadId, finishedStatusCallback)
        // From Android 13, runtime receivers need an export flag, handled by ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The broadcast comes from the system download service, outside the app, so the
            // receiver is registered as exported.
            ContextCompat.registerReceiver(context, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
        // The loop ends on a terminal state, when the completion callback clears the flag, when
        // keepPolling turns false, or when the coroutine is cancelled.
        while (running.element && isActive) {
            // keepPolling is read before the query, so one last status is still delivered after it
            // turns false.
            // Taken with the completion callback, so a status read before its Finished is not delivered after it.
            synchronized(running) {
            running.element = keepPolling()
            val query = DownloadManager.Query()
            val cursor = downloadManager.value.query(query)
            while (cursor.moveToNext()) {
                // The ids are compared as strings, so a downloadId of 42 matches the column value
                // "42".
                val id = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
                if (id != downloadId.toString()) continue

                downloadStatusFromCursor(cursor).also { status ->
                    when (status.state) {
                        // A terminal state clears the flag, but its status is still delivered
                        // below before the loop stops. Any other state keeps polling.
                        DownloadState.Finished, DownloadState.Error, DownloadState.Cancelled -> {
                            running.element = false
                        }
                        else -> {
                        }
                    }

                    onStatus(status)
                }
            }
            cursor.close()
            }
            // The delay sits outside the lock, so the completion callback can run during the wait.
            // A 3-second download is seen on about ten polls.
            delay(300)
        }
    }
}
