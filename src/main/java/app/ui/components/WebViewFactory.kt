/*
 * Creates a WebView that fills its parent, applies the stored visibility, client and settings, and
 * then starts loading the stored URL.
 */
package app.ui.components

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewFactory(
    private val visibility: Int,
    private val webViewClient: WebViewClient,
    private val javaScriptEnabled: Boolean,
    private val domStorageEnabled: Boolean,
    private val url: String
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView = WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The this@WebViewFactory qualifier picks the stored field over the WebView member of the
        // same name inside apply.
        this.visibility = this@WebViewFactory.visibility
        webViewClient = this@WebViewFactory.webViewClient
        settings.javaScriptEnabled = javaScriptEnabled
        settings.domStorageEnabled = domStorageEnabled
        // Loading comes last, so the page starts with the client and both settings already in
        // place.
        loadUrl(this@WebViewFactory.url)
    }
}
