/*
 * A WebView client that answers resource requests. The asset loader is tried first; after that,
 * the injected handler is tried, but only for the internal API host. A null result lets the
 * WebView load the URL itself. It also lets a callback take over when the renderer process dies,
 * and it cancels navigation to any URL other than a blob: or data: URL.
 */
package app.webview

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import app.http.BadRequestException
import app.http.ClientException
import app.http.MethodNotAllowedException
import androidx.webkit.WebViewAssetLoader

internal class ResourceInterceptClient(
    private val providers: WebViewAssetLoader,
    private val internalRequestHandler: (WebResourceRequest) -> WebResourceResponse?
) : WebViewClientCompat() {

    internal var renderGoneCallback: (() -> Unit)? = null

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // Returning true tells the WebView the crash was handled. The superclass result lets the
        // system end the app instead.
        return if (renderGoneCallback != null) {
            renderGoneCallback?.invoke()
            return true
        } else {
            // No callback set, let the super class handle it
            super.onRenderProcessGone(view, detail)
        }
    }

    /**
     * A null request, or a URL that neither source serves, returns null so that the WebView does
     * its normal load.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        return request?.let { nonNullRequest ->
            val url = nonNullRequest.url
            var response: WebResourceResponse? = null

            response = providers.shouldInterceptRequest(url)

            if (response != null) {
                return@let response
            } else {
                // Handle the requests to the internal API
                try {
                    // The host must match exactly; other hosts, subdomains included, get null.
                    if (url.host == INTERNAL_API_DOMAIN) {
                        internalRequestHandler(nonNullRequest)
                    } else {
                        null
                    }
                } catch (exception: ClientException) {
                    // Client errors map to status codes: BadRequestException gives 400,
                    // MethodNotAllowedException gives 405, and any other subtype gives 400. These
                    // responses carry no headers and no body.
                    when (exception) {
                        is BadRequestException -> {
                            WebResourceResponse(
                                "text/plain", "utf-8", 400, "Bad request", null, null
                            )
                        }
                        is MethodNotAllowedException -> {
                            WebResourceResponse(
                                "text/plain", "utf-8", 405, "Method Not Allowed", null, null
                            )
                        }
                        else -> {
                            WebResourceResponse(
                                "text/plain", "utf-8", 400, "Bad request", null, null
                            )
                        }
                    }
                } catch (exception: Exception) {
                    // Any other failure gives status 500, with the exception message as the reason
                    // phrase.
                    WebResourceResponse(
                        "text/plain", "utf-8", 500, exception.message ?: "Internal Error", null, null
                    )
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // Only blob: and data: URLs are left for the WebView to load
        return url != null && !url.startsWith("blob:") && !url.startsWith("data:")
    }

    companion object {
        private const val INTERNAL_API_DOMAIN = "appinternal.telnetro.com"
    }
}
