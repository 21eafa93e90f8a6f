/*
 * Requests a signed ebook link for a loan, streams the download through the view model's download
 * manager, and mirrors each status into downloadStatus. A failure while requesting the link or
 * starting the download is logged and becomes an Error status for the loan's material.
 */
package elridex


import android.util.Log

import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan

import kotlinx.coroutines.CoroutineScope

class LoanDownloadCoroutine(
    private val viewModel: ElriDexViewModel,
    private val loan: ILoan,
    private val onDownloaded: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val signedUrl = viewModel.loanRepository.requestEbookLink(viewModel.context, loan.materialId)

            // An empty link is turned into an exception, so it takes the same error path as a
            // failed request.
            if (signedUrl.signedLink.isEmpty()) {
                throw Exception("requestEbookLink signedLink is empty")
            }

            val downloads = viewModel.bbDownloadManager.downloadFlow(signedUrl.signedLink, loan)
            // Each download status is the page's (its downloading and error buttons); one that passes
            // downloadedFilter calls onDownloaded (the first commit's handler, app/signup/MultiActionLambda kind 13).
            viewModel.subscribeTo(downloads.ofType(DownloadStatus::class.java), onNext = {
                viewModel.downloadStatus.value = it
                if (downloadedFilter.test(it)) onDownloaded()
            })
        } catch (it: Throwable) {
            Log.e(viewModel.tag, "downloadLoan err ${it.message ?: ""}")
            viewModel.downloadStatus.value = DownloadStatus(
                state = DownloadState.Error,
                materialId = loan.materialId
            )
        }
    }
}
