/*
 * Handles one emitted value for a single loan, with kind deciding how. Kind 0 treats it as an
 * ebook progress Result, kind 1 as an audiobook progress Result, and any other kind as a
 * DownloadStatus. The casts are unchecked, so kind must match the stream it is subscribed to.
 */
package app.home

import app.downloads.Result
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.ILoan

class LoanProgressUpdater(private val viewModel: LoanViewModel, private val loan: ILoan, private val kind: Int) : (Any) -> Unit {

    override fun invoke(t: Any) {
        when (kind) {
            0 -> {
                t as Result<EbookProgress>
                val progress = t.value
                val reservationState = viewModel.reservationState
                if (progress != null) {
                    // reservationState gains the EbookProgress only when one exists, and it
                    // replaces any earlier entry for this material.
                    reservationState.value += Pair(loan.materialId, progress)
                }
                val wishState = viewModel.wishState
                // wishState always receives a number, so a missing progress is stored as 0.0.
                wishState.value += mapOf(loan.materialId to (progress?.progress ?: 0.0))
            }
            1 -> {
                t as Result<AudioBookProgress>
                val wishState = viewModel.wishState
                wishState.value += mapOf(loan.materialId to (t.value?.progress ?: 0.0))
            }
            else -> {
                t as DownloadStatus
                val status = t.toString()
                viewModel.updateDownloadStatus(loan.materialId, t)
                // pendingDownloads drops once for each status whose isDownloaded is true; no other
                // status changes the count.
                if (t.isDownloaded) {
                    viewModel.pendingDownloads--
                }
            }
        }
    }
}
