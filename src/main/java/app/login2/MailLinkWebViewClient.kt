/*
 * WebViewClient whose behavior is picked by kind, with the meaning of delegate and listener
 * depending on that kind. Kind 0 follows a Feide login in onPageFinished: it toggles view
 * visibility, sets a loading MutableState and passes the finish page's body text to
 * TokenLoginCallback with the listener. Kinds 1 and 2 catch mailto links and send them to an
 * ACTION_SENDTO intent, using delegate as the Context. Every other case falls back to
 * WebViewClient's default.
 */
package app.login2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.CustomTokenLoginResponse
import com.dorbelia.library.help.HelpFragment

class MailLinkWebViewClient(
    val kind: Int,
    val delegate: Any?,
    val listener: Any?
) : WebViewClient() {
    /**
     * Builds a kind 1 client: the context becomes delegate and the error callback becomes
     * listener.
     */
    constructor(context: Context, callback: (t: Throwable) -> Unit) : this(1, context, callback)

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a non-null url. Both checks are plain substring matches on the
                // full URL.
                val isFeide: Boolean = url!!.contains("auth.dataporten.no")
                val loadingState = delegate as MutableState<Boolean>
                if (isFeide) {
                    view?.setVisibility(View.VISIBLE)
                    loadingState.value = false
                } else {
                    // On pages that are neither the auth host nor the finish page, the default
                    // handling runs and the state is not changed.
                    if (url.contains("FeideLogin-feidelogin_finish")) {
                        view?.setVisibility(View.INVISIBLE)
                        loadingState.value = true
                        // The body text of the finish page is handed to the callback.
                        view?.evaluateJavascript(
                            "window.document.body.innerText",
                            TokenLoginCallback(0, listener as (CustomTokenLoginResponse?) -> Unit)
                        )
                    } else {
                        super.onPageFinished(view, url)
                    }
                }
            }
            1 -> {
                super.onPageFinished(view, url)
            }
            else -> {
                super.onPageFinished(view, url)
            }
        }

    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (kind) {
            1 -> {
                var success = false
                val url: Uri? = request?.getUrl()
                // Only mailto links are taken over. Returning true keeps the WebView from loading
                // the link; any other URL returns false and loads normally.
                if (url != null && url.getScheme() == "mailto") {
                    Intent(Intent.ACTION_SENDTO).setData(url).run {
                        try {
                            (delegate as Context).startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            (listener as (Throwable) -> Unit).invoke(e)
                        }
                    }
                    // This is reached even when no activity handled the intent, so a mailto link
                    // is never loaded in the WebView.
                    success = true
                }
                return success
            }
            2 -> {
                var success = false
                val url: Uri? = request?.getUrl()
                // Same mailto handling as kind 1, but the error path reads the HelpFragment tag
                // and the exception message instead of calling a callback.
                if (url != null && url.getScheme() == "mailto") {
                    Intent(Intent.ACTION_SENDTO).setData(url).run {
                        try {
                            (delegate as Context).startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            val logTag = (listener as HelpFragment).tag
                            e.message
                        }
                    }
                    success = true
                }
                return success
            }
            else -> {
                // Kind 0 and any unknown kind keep the default URL handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
