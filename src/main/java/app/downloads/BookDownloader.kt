/*
 * Decides, for one loan, whether to report a download that already exists or to start a new one,
 * sending DownloadStatus values to an Rx emitter. g casts the constructor's untyped fields to a
 * BBDownloadManager, an ILoan and a String URI, then builds the local file path from the manager's
 * type directory and file name. The latest stored status for the material then picks the path: an
 * unfinished download is polled in a coroutine, and a finished one whose file exists is reported
 * as it is. Otherwise EnqueueDownloadJob is called. waitForFinish acts only as an overwrite flag
 * that forces a fresh download.
 */
package app.downloads

import app.bridge.BridgeTaskRunner
import app.library.ui.ActionLambda
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.google.android.gms.tasks.TaskCompletionSource
import io.reactivex.rxjava3.core.ObservableEmitter
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class BookDownloader(
    val waitForFinish: Boolean,
    val receiver: Any,
    val taskSource: Any,
    val result: Any,
) : Nb.f_2<DownloadStatus> {
    override fun g(emitter: ObservableEmitter<DownloadStatus>) {
        // Each cast throws ClassCastException if the constructor got another type, because nothing
        // is checked before it.
        val manager = receiver as BBDownloadManager
        val loan = taskSource as ILoan
        val finalURI = result as String

        val subDirectory: String =
            manager.getTypeDirectory(loan.type)
        val fileName =
            manager.buildFileName(loan.materialId, loan.uid, loan.type)

        val filePath = subDirectory + "/" + fileName
        val externalDirectory = manager.externalDirectory
        val localFile = File(externalDirectory.toString() + "/" + filePath)
        localFile.toString()
        val existingStatus = manager.findLatestStatus(loan.materialId)
        val overwrite = waitForFinish
        if (existingStatus != null) {
            val state = existingStatus.state
            if (state != null) {
                when (state) {
                    // An unfinished record is polled by its id rather than enqueued a second time.
                    // The return below stops the code from reaching the enqueue at the end, and
                    // statuses arrive later from the coroutine.
                    DownloadState.NotStarted, DownloadState.Downloading -> {
                        manager.launch {
                            val id = existingStatus.id
                            val contentIdentifier = loan.materialId
                            val fileAbsoluteUri = localFile.toURI().toString()
                            val action = ActionLambda(15, emitter, this)
                            // Every status that the poll reports is passed straight to the
                            // emitter.
                            val onStatus: (DownloadStatus) -> Unit = {
                                emitter.onNext(it)
                            }
                            manager.pollDownloadStatus(
                                id,
                                fileAbsoluteUri,
                                contentIdentifier,
                                action as () -> Boolean,
                                onStatus
                            )
                        }
                        return
                    }
                    // The stored status is reported again only when its file is still on disk and
                    // overwrite is off. A missing file or overwrite falls through to the checks
                    // below.
                    DownloadState.Finished -> {
                        if (localFile.exists()) {
                            localFile.toString()
                            if (!overwrite) {
                                emitter.onNext(existingStatus)
                                return
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        // A file on disk with no usable record gets a new Finished status with id -1 and progress
        // 1.0. With overwrite on, the file is deleted instead so that it can be downloaded again.
        if (localFile.exists()) {
            localFile.toString()
            if (!overwrite) {
                val fileAbsoluteUri = localFile.toURI().toString()
                emitter.onNext(
                    DownloadStatus(
                        -1L,
                        fileAbsoluteUri,
                        loan.materialId,
                        DownloadState.Finished,
                        1.0
                    )
                )
                return
            } else {
                localFile.delete()
            }
        }
        // This line is reached only when no file exists, or when the existing file was just
        // deleted for overwrite.
        EnqueueDownloadJob(finalURI, manager, filePath, loan, localFile, emitter)
    }
}
