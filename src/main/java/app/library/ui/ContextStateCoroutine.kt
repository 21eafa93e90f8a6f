/*
 * Copies the Wi-Fi-only setting read from context into the state; a null result leaves the current
 * value unchanged.
 */
package app.library.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.downloads.getWifiDownloadOnly

private suspend fun ContextStateCoroutine(
    context: Context,
    wifiDownloadOnlyState: MutableState<Boolean>
) {
    val saved = context.getWifiDownloadOnly()
    if (saved != null) {
        wifiDownloadOnlyState.value = saved
    }
}
