package app.runnables

import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import app.library3.IsbnScanAnalyzer
import java.io.Serializable

/** Hands a profile-writing result to the writer's DiagnosticsCallback, on the writer's executor. */
class ResultRunnable(
    private val writer: IsbnScanAnalyzer,
    private val code: Int,
    private val kind: Int,
    private val data: Serializable?,
) : Runnable {
    override fun run() {
        (writer.pendingCodes as DiagnosticsCallback).onResultReceived(code, data)
    }
}
