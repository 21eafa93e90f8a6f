package loans

import android.content.Context
import androidx.compose.runtime.MutableState
import app.downloads.BBDownloadManager
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan

/** Written from its call (ReaderBridge kind 20): a loan already downloaded gets its download status. */
object LoanHandler {
    fun handleLoan(statuses: MutableState<Map<String, DownloadStatus>>, loan: ILoan, context: Context, manager: BBDownloadManager, uid: String) {
        manager.findCompletedDownload(loan.materialId, uid)?.let { statuses.value = statuses.value + (loan.materialId to it) }
    }
}
