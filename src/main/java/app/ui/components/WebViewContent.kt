/*
 * Replays one webPage call with the stored URL, WebView settings, client and visibility on the
 * composer passed in.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import android.webkit.WebViewClient
import app.ui.web.webPage
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WebViewContent(
    private val url: String,
    private val javaScriptEnabled: Boolean,
    private val domStorageEnabled: Boolean,
    private val webViewClient: WebViewClient,
    private val visibility: Int,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is ignored; the stored changedBits, with bit 0 set, go through
     * updateChangedFlags, and defaultBits is passed unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        webPage(
            url,
            javaScriptEnabled,
            domStorageEnabled,
            webViewClient,
            visibility,
            composer,
            updateChangedFlags(changedBits or 1),
            defaultBits
        )
    }
}
