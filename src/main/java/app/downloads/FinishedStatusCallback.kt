/*
 * Builds the completion callback for pollDownloadStatus. It clears the running flag and reports a
 * Finished status with progress 1.0, holding the flag's monitor so it cannot interleave with a
 * poll step.
 */
package app.downloads

import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import kotlin.jvm.internal.Ref

fun FinishedStatusCallback(
    running: Ref.BooleanRef,
    callback: (DownloadStatus) -> Unit,
    downloadId: Long,
    filePath: String,
    materialId: String
): () -> Unit = { synchronized(running) {
    running.element = false
    callback(
        DownloadStatus(
            id = downloadId,
            filePath = filePath,
            materialId = materialId,
            state = DownloadState.Finished,
            progress = 1.0
        )
    )
} }
