/*
 * Mirrors each download change reported by a Media3 DownloadManager into
 * AudioDownloadService.downloadStatuses, the shared status map that DownloadStatusFilters reads.
 * Every other listener callback does nothing. An error passed along with a change is logged with
 * its stack trace, but the status is still recorded.
 */
package app.audio

import android.util.Log
import com.dorbelia.library.audio_book.AudioDownloadService
import W.toDownloadStatus
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager

class AudioDownloadListener : DownloadManager.Listener {
    override fun onIdle(manager: DownloadManager) {

    }

    override fun onInitialized(downloadManager: DownloadManager) {

    }

    override fun onDownloadsPausedChanged(downloadManager: DownloadManager, downloadsPaused: Boolean) {

    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
    }

    override fun onWaitingForRequirementsChanged(manager: DownloadManager, release: Boolean) {
    }

    override fun onDownloadChanged(
        manager: DownloadManager,
        dd: Download,
        throwable: Exception?
    ) {
        throwable?.let { error ->
            val message = throwable.message ?: throwable.toString()
            Log.e("AudioDownloadService", "onDownloadChanged error $message")
            error.printStackTrace()
        }
        
        AudioDownloadService.downloadStatuses.apply {
            // Builds a new map with this request id's entry added or replaced. value!! requires
            // the subject to already hold a map.
            val updated = value!!.plus(dd.request.id to toDownloadStatus(dd))
            onNext(updated)
        }
    }
}
