/*
 * Reads the stored Wi-Fi-only download setting and hands it to the download service; a null result
 * leaves the service unchanged.
 */
package app.audio

import android.content.Context
import app.downloads.getWifiDownloadOnly
import com.dorbelia.library.audio_book.AudioDownloadService

class StartupStateLoader(private val context: Context) {

    suspend fun load() {
        val wifiOnly = context.getWifiDownloadOnly()
        if (wifiOnly != null) {
            // Apply the stored setting
            AudioDownloadService.applyWifiDownloadOnly(wifiOnly)
        }
    }
}
