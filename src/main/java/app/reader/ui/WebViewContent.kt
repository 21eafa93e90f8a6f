package app.reader.ui

import android.webkit.WebView

/**
 * Restartable wrapper that re-invokes the web view composable with the captured arguments.
 */
class WebViewContent(
    val modifier: N0.m_2,
    val cornerRadius: Float,
    val urls: List<String>,
    val headers: List<Pair<String, String>>,
    val enabled: Boolean,
    val textSize: Int,
    val backgroundColor: Long,
    val webView: WebView,
    val timeout: Long,
    val visible: Boolean,
    val state: A0.e0_2<Boolean>,
    val changedFlags: Int,
    val changedFlags2: Int
) : (A0.p_2, Int) -> Unit {
    override fun invoke(
        composer: A0.p_2,
        flags: Int
    ) {
        // Bit 1 is forced on before the changed flags are normalised for the inner call.
        val min: Int = A0.r_2.V(changedFlags or 0x0001)
        val traceCount: Int = A0.r_2.V(changedFlags2)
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
