/*
 * Decides, inside a coroutine, whether a download may start on the current network. With no
 * connection at all the callback receives the status. It also does so when the active network has
 * transport 1 and capability 12, which is checked through NetworkCapabilities on API 23 and later
 * and through NetworkInfo type 1 below that. On any other network the download_needs_wifi text is
 * written into errorText, unless the status is already Finished.
 */
package app.downloads2

import app.audio.AudioLoanViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.downloads.CountContinuation
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.library.R

class ConnectivityCheckJob(
    private val context: Context,
    private val repository: AudioLoanViewModel,
    private val status: DownloadStatus?,
    private val onDownloadReady: (DownloadStatus?) -> Unit,
    private val errorText: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val appContext = context
        val value = CountContinuation.isConnected(appContext)
        // isConnected may yield null, and only true counts as connected, so null takes the offline
        // branch and proceeds.
        val isAvailable = value == true
        val currentStatus = status
        if (isAvailable) {
            val cm = repository.connectionStateRepository.context.getSystemService("connectivity") as ConnectivityManager
            if (Build.VERSION.SDK_INT >= 23) {
                val network = cm.activeNetwork
                if (network != null) {
                    val capabilities = cm.getNetworkCapabilities(network)
                    if (capabilities != null && capabilities.hasTransport(1) && capabilities.hasCapability(12)) {
                        onDownloadReady.invoke(currentStatus)
                        return
                    }
                }
            } else {
                val networkInfo = cm.activeNetworkInfo
                if (networkInfo != null && networkInfo.type == 1 && networkInfo.isConnected) {
                    onDownloadReady.invoke(currentStatus)
                    return
                }
            }
            // A null status also takes this branch, because its state never equals Finished.
            if (currentStatus?.state != DownloadState.Finished) {
                val msg = appContext.getString(R.string.download_needs_wifi)
                errorText.value = msg
            } else {
                onDownloadReady.invoke(currentStatus)
            }
        } else {
            onDownloadReady.invoke(currentStatus)
        }
    }
}
