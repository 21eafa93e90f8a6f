package app.reader

import reader.ReaderViewModel

import com.dorbelia.core.models.DownloadState
import com.dorbelia.library.audio_book.AudioDownloadService
import kotlinx.coroutines.rx3.await

/**
 * Checks whether the audio download of the loan is finished,
 * updating the loan state and the download status on the way.
 */
class AudioDownloadCheck(
    val viewModel: ReaderViewModel,
    val bookId: String
) {
    suspend fun check(): Boolean {
        // Takes only the first emitted loan value; a missing loan counts as not finished and
        // leaves the state untouched.
        val loan = viewModel.loanRepository.observeLoan(bookId).await().value ?: return false
        viewModel.loanState.value = loan
        // Status is stored even when unfinished, so callers see partial progress.
        val status = AudioDownloadService.getDownloadStatus(viewModel.context, loan.id)
        viewModel.downloadStatus = status
        return status.state == DownloadState.Finished
    }
}
