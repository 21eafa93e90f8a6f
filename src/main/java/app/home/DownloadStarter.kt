/*
 * Starts an ebook download for one loan. It first asks the repository for a signed link, then
 * subscribes to the download flow. That flow stops after the first status in state Finished, and
 * LoanProgressUpdater kind 2 handles each status.
 */
package app.home

import android.util.Log
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan

class DownloadStarter(private val viewModel: LoanViewModel, private val loan: ILoan) {
    suspend fun start() {
        try {
            val link = viewModel.loanRepository.requestEbookLink(viewModel.context, loan.materialId).signedLink
            // An empty link is turned into an exception so it takes the same error path below.
            if (link.length == 0) {
                throw Exception("requestEbookLink signedLink is empty")
            }
            viewModel.subscribeTo(viewModel.bbDownloadManager.downloadFlow(link, loan).takeUntil(ProgressCollector.collector), onNext = LoanProgressUpdater(viewModel, loan, 2))
        } catch (e: Throwable) {
            Log.e(viewModel.tag, "startDownload err " + (e.message ?: ""))
            // A failure marks the download as Error and lowers pendingDownloads, as
            // LoanProgressUpdater does when a download completes.
            viewModel.updateDownloadStatus(loan.materialId, DownloadStatus(materialId = loan.materialId, state = DownloadState.Error))
            viewModel.pendingDownloads--
        }
    }
}
