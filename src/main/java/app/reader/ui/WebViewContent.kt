/*
 * Composable lambda that calls d_2.s with the captured modifier, corner radius, URLs, headers,
 * enabled flag, text size, colour, WebView, timeout, visibility and state, plus the composer it
 * receives and two changed-flag words.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.reader.ui

import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class WebViewContent(
    val modifier: Modifier,
    val cornerRadius: Float,
    val urls: List<String>,
    val headers: List<Pair<String, String>>,
    val enabled: Boolean,
    val textSize: Int,
    val backgroundColor: Long,
    val webView: WebView,
    val timeout: Long,
    val visible: Boolean,
    val state: MutableState<Boolean>,
    val changedFlags: Int,
    val changedFlags2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // Only the first word gets bit 0 set before updateChangedFlags; the second goes in as
        // captured, e.g. changedFlags 4 enters as 5 while changedFlags2 4 enters as 4.
        val min: Int = updateChangedFlags(changedFlags or 0x0001)
        val traceCount: Int = updateChangedFlags(changedFlags2)
        com.bumptech.glide.d_2.s(
            modifier,
            cornerRadius,
            urls,
            headers,
            enabled,
            textSize,
            backgroundColor,
            webView,
            timeout,
            visible,
            state,
            composer,
            min,
            traceCount
        )
    }
}
