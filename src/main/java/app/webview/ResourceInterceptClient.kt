package app.webview

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import app.animation2.DeferredAction
import app.http.BadRequestException
import app.http.ClientException
import app.http.MethodNotAllowedException
import app.providers.ProviderRegistry
import app.reader2.IntersectsContinuation

internal class ResourceInterceptClient(
    private val providers: ProviderRegistry,
    private val internalRequestHandler: IntersectsContinuation
) : WebViewClientCompat() {

    /**
     * When set, a render process crash is reported to this action instead of the default handling.
     */
    internal var renderGoneCallback: DeferredAction? = null

    /**
     * Returning true tells the WebView the crash was handled, so the app keeps running.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        return if (renderGoneCallback != null) {
            renderGoneCallback?.invoke()
            return true
        } else {
            // No callback set, let the super class handle it
            super.onRenderProcessGone(view, detail)
        }
    }

    /**
     * Tries the registered resource providers first, then the internal API host; a null result
     * lets the WebView load the URL itself.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        return request?.let { nonNullRequest ->
            val url = nonNullRequest.url
            var response: WebResourceResponse? = null

            for (provider in providers.resourceProviders) {
                val isHttp = url.scheme == "http"

                // Only https URLs whose authority equals the provider's and whose path starts with
                // its prefix are matched; plain http never matches.
                val handler = if (isHttp || (url.scheme != "http" && url.scheme != "https") || url.authority != provider.authority || !url.path!!.startsWith(provider.pathPrefix)) {
                    // Not supported URI; empty handler
                    null
                } else {
                    provider.handler
                }

                // The first matching provider answers the request
                if (handler != null) {
                    // The prefix is removed with a regex, so prefix characters with regex meaning
                    // are not matched literally; for example "/data/" on "/data/5/0/10" leaves
                    // "5/0/10".
                    response = handler.handle(url.path!!.replaceFirst(provider.pathPrefix.toRegex(), ""))
                    break
                }
            }

            if (response != null) {
                return@let response
            } else {
                // Handle the requests to the internal API
                try {
                    // Requests to any other host that no provider matched fall through to normal
                    // WebView loading.
                    if (url.host == INTERNAL_API_DOMAIN) {
                        internalRequestHandler.handleRequest(nonNullRequest)
                    } else {
                        null
                    }
                } catch (exception: ClientException) {
                    // Client errors map to 400, except method errors, which map to 405.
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
                    // Any other failure becomes a 500, with the exception message as the reason
                    // phrase.
                    WebResourceResponse(
                        "text/plain", "utf-8", 500, exception.message ?: "Internal Error", null, null
                    )
                }
            }
        }
    }

    /**
     * Returning true stops the WebView from navigating, so every URL except blob: and data: ones
     * is blocked, including a null URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // Only blob: and data: URLs are left for the WebView to load
        return url != null && !url.startsWith("blob:") && !url.startsWith("data:")
    }

    companion object {
        private const val INTERNAL_API_DOMAIN = "appinternal.telnetro.com"
    }
}
