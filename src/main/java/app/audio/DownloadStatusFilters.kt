package app.audio

import com.dorbelia.core.models.DownloadState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Loan
import com.dorbelia.library.audio_book.AudioDownloadService

object DownloadStatusFilters {

    /** Passes when the download has finished or the connection is available. */
    val finishedOrPendingCombiner = BiFunction<DownloadStatus, Boolean, Boolean> { status, isConnected ->
        status.state == DownloadState.Finished || isConnected
    }

    /** Maps a loan to its status in the shared download status map. */
    val loanDownloadMapper = Function<Loan, Observable<DownloadStatus>> { loan ->
        AudioDownloadService.downloadStatuses.map { statuses -> statuses[loan.materialId]!! }
    }

    /** Passes statuses whose download has finished or failed. */
    val terminalStatusFilter = Predicate<DownloadStatus> { downloadStatus ->
        downloadStatus.state == DownloadState.Finished ||
               downloadStatus.state == DownloadState.Error
    }
}
