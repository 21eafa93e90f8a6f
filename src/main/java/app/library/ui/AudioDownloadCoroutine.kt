/*
 * Passes the Wi-Fi-only flag first to the context's saveWifiDownloadOnly, then to
 * AudioDownloadService.applyWifiDownloadOnly.
 */
package app.library.ui

import android.content.Context
import app.downloads.saveWifiDownloadOnly
import com.dorbelia.library.audio_book.AudioDownloadService

private suspend fun AudioDownloadCoroutine(
    context: Context,
    enabled: Boolean,
) {
    context.saveWifiDownloadOnly(enabled)
    AudioDownloadService.applyWifiDownloadOnly(enabled)
}
