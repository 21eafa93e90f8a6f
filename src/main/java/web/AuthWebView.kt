package web

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A sign-in page at [url] in a WebView (the Feide login): JavaScript on when [javaScript]; once each
 * page has loaded, its body text goes to [onResponse]. [second] and [flags] are passed as false and
 * 4 by its one call, which tells nothing of what they do: taken and not read.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AuthWebView(
    url: String,
    javaScript: Boolean,
    @Suppress("UNUSED_PARAMETER") second: Boolean,
    onResponse: (String?) -> Unit,
    @Suppress("UNUSED_PARAMETER") flags: Int
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = javaScript
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        view?.evaluateJavascript("window.document.body.innerText") { onResponse(it) }
                    }
                }
                loadUrl(url)
            }
        }
    )
}
