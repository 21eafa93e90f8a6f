package app.ui.components

import android.webkit.WebViewClient
import app.ui.web.webPage

class WebViewContent(
    private val url: String,
    private val javaScriptEnabled: Boolean,
    private val domStorageEnabled: Boolean,
    private val webViewClient: WebViewClient,
    private val visibility: Int,
    private val changedBits: Int,
    private val defaultBits: Int
) : (A0.p_2, Int) -> Unit {
    override fun invoke(composer: A0.p_2, changed: Int) {
        // Restarts the web page composable with the values captured at first composition.
        webPage(
            url,
            javaScriptEnabled,
            domStorageEnabled,
            webViewClient,
            visibility,
            composer,
            A0.r_2.V(changedBits or 1),
            defaultBits
        )
    }
}
