package app.ui.web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composer
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components.invokeComposable

/**
 * A WebView that loads [url] with the given JavaScript and DOM-storage settings, [webViewClient] and
 * view [visibility], as compiled Compose calls it (WebViewContent).
 */
fun webPage(
    url: String,
    javaScriptEnabled: Boolean,
    domStorageEnabled: Boolean,
    webViewClient: WebViewClient,
    visibility: Int,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, 0) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = javaScriptEnabled
                settings.domStorageEnabled = domStorageEnabled
                this.webViewClient = webViewClient
            }
        },
        update = { view ->
            view.visibility = visibility
            if (view.url != url) view.loadUrl(url)
        },
    )
}
