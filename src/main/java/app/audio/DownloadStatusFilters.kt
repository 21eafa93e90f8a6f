package app.audio

import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Loan
import com.dorbelia.library.audio_book.AudioDownloadService

object DownloadStatusFilters {

    /** Passes when the download has finished or the connection is available. */
    val finishedOrPendingCombiner = Qb.b_2<DownloadStatus, Boolean, Boolean> { status, isConnected ->
        status.state == DownloadState.Finished || isConnected
    }

    /** Maps a loan to its status in the shared download status map. */
    val loanDownloadMapper = Qb.f_2<Loan, Nb.e_2<DownloadStatus>> { loan ->
        AudioDownloadService.downloadStatuses.n { statuses -> statuses[loan.materialId] }
    }

    /** Passes statuses whose download has finished or failed. */
    val terminalStatusFilter = Qb.g_2<DownloadStatus> { downloadStatus ->
        downloadStatus.state == DownloadState.Finished ||
               downloadStatus.state == DownloadState.Error
    }
}
