package app.downloads2

import com.dorbelia.core.models.DownloadStatus

/**
 * Invokes [callback] with [status]; every kind does the same.
 */
class DeferredStatusCallback(
    private val callback: (DownloadStatus?) -> Unit,
    private val status: DownloadStatus?,
    private val kind: Int
) : Function0<Unit> {
    @Override
    override fun invoke() {
        // Both branches call the callback in the same way, so kind has no effect on the result.
        when (kind) {
            0 -> callback(status)
            else -> callback(status)
        }
    }
}
