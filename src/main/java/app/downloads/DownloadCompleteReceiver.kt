/*
 * Runs its callback only for a broadcast whose extras carry this download id under
 * extra_download_id. Any other broadcast is ignored.
 */
package app.downloads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteReceiver(
    val downloadId: Long,
    val onComplete: () -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.extras != null) {
            val extras = intent.extras
            // The boxed extra is compared with equals, so it matches only a Long with the same
            // value.
            if (extras != null && extras["extra_download_id"] == downloadId) {
                onComplete.invoke()
            }
        }
    }
}
