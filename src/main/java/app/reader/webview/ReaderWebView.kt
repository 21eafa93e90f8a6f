package app.reader.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** A WebView filling its space; [onWebViewCreated] receives it once it is made. */
@Composable
fun ReaderWebView(onWebViewCreated: (WebView) -> Unit, zoomEnabled: Boolean) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.builtInZoomControls = zoomEnabled
                onWebViewCreated(this)
            }
        },
        modifier = Modifier.fillMaxSize(),
    )
}
