package app.reader.ui

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.bumptech.glide.d_2
import kotlinx.coroutines.delay

/**
 * Initializes the WebView, waits 500 ms and then initializes it once more.
 */
suspend fun delayedWebViewInit(
    webView: WebView,
    context: Context,
    activityState: MutableState<Boolean>
) {
    // The same call runs twice with a 500 ms pause between; dropping the second call or the delay
    // changes how often and when the WebView is set up.
    d_2.E(webView, context, activityState)
    delay(500)
    d_2.E(webView, context, activityState)
}
