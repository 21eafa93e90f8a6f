package web

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/** Shows the page at url in a WebView; a new url is loaded into the same view. */
@Composable
fun WebPage(url: String) {
    AndroidView(
        factory = { context -> WebView(context) },
        update = { view -> view.loadUrl(url) },
    )
}
