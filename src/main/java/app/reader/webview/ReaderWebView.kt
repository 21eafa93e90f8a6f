package app.reader.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.telnetro.readingsystem.base.TelnetroReadingSystemView

/** The reading engine's view builder that the reader route hands down to [ReaderWebView]. */
val LocalReadingSystemView = staticCompositionLocalOf<((Context) -> TelnetroReadingSystemView)?> { null }

/**
 * The reader's WebView filling its space: the reading engine's view where the route provides its
 * builder ([LocalReadingSystemView]), else a plain WebView; [onWebViewCreated] receives it once made.
 */
@Composable
fun ReaderWebView(onWebViewCreated: (WebView) -> Unit, zoomEnabled: Boolean) {
    val readingSystemView = LocalReadingSystemView.current
    AndroidView(
        factory = { context ->
            readingSystemView?.invoke(context)?.also { onWebViewCreated(it.webView) } as View? ?: WebView(context).apply {
                settings.builtInZoomControls = zoomEnabled
                onWebViewCreated(this)
            }
        },
        modifier = Modifier.fillMaxSize(),
    )
}
