/*
 * Queues one book download with the system download manager inside a coroutine on the manager's
 * scope. Each status it polls is forwarded to an Rx emitter. Any failure is sent to that emitter
 * if it is still subscribed, and otherwise to RxJava's global error handler.
 */
package app.downloads

import android.app.DownloadManager
import android.os.Environment
import androidx.core.net.toUri
import io.reactivex.rxjava3.plugins.RxJavaPlugins.onError as reportError
import com.dorbelia.core.models.ILoan
import io.reactivex.rxjava3.core.ObservableEmitter
import com.dorbelia.core.models.DownloadStatus
import java.io.File
import kotlinx.coroutines.launch

fun EnqueueDownloadJob(
    url: String,
    manager: BBDownloadManager,
    subdir: String,
    file: ILoan,
    fileDestinationPath: File,
    progressListener: ObservableEmitter<DownloadStatus>
) = manager.launch {
    try {
        // The file goes under subdir in the app's external downloads directory, with no
        // notification and no entry in the downloads UI. It is titled with materialId so
        // findLatestStatus can find it.
        val request = DownloadManager.Request(url.toUri()).apply {
            setDestinationInExternalFilesDir(
                manager.context,
                Environment.DIRECTORY_DOWNLOADS,
                subdir
            )
            setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_HIDDEN
            )
            setVisibleInDownloadsUi(false)
            setTitle(file.materialId)

            // The setting is compared to true because an unset value, or a failed read, yields
            // null, which means no network limit.
            if (manager.context.getWifiDownloadOnly() == true) {
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
            }
        }
        val id = manager.downloadManager.value.enqueue(request)
        // Polling stops once the subscriber disposes; each status is passed on with onNext.
        manager.pollDownloadStatus(id, fileDestinationPath.toURI().toString(), file.materialId, {
            !progressListener.isDisposed
        }) { progressEvent ->
            progressListener.onNext(progressEvent)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        // tryOnError returns false when the subscriber is already gone, so the error goes to the
        // global handler instead of being lost.
        if (!progressListener.tryOnError(ex)) {
            reportError(ex)
        }
    }
}
