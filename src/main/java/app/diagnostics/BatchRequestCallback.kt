/*
 * Handles the server reply to a batched upload of cached items. When the response has no error and
 * its body has "success" set to true, the cached file for each item's id is deleted. Kind 0 first
 * checks Guard and does nothing at all when it is disabled, and it passes other throwables to
 * Guard.report. Every other kind does the same cleanup without that check. In both cases a
 * JSONException, such as a missing "success" key, is swallowed and the files stay in place.
 */
package app.diagnostics

import com.facebook.GraphResponse as Response
import app.dispatch.RequestMetadata
import app.dispatch.ResponseCallback
import app.util2.AppHelpers
import org.json.JSONException

class BatchRequestCallback(
    private val kind: Int,
    private val items: List<RequestMetadata>
) : ResponseCallback {

    override fun onResponse(response: Response) {
        when (kind) {
            0 -> {
                // Guarded variant: skipped when disabled, other failures are reported
                val list = items

                if (!Guard.isDisabled(AnrHandler::class.java)) {
                    try {
                        val facebookError = response.error
                        if (facebookError == null) {
                            val result = response.body
                            // A null body counts as not successful, so no files are deleted.
                            val resultBoolean = result?.getBoolean("success") ?: false

                            if (resultBoolean) {
                                val iter = list.iterator()
                                while (iter.hasNext()) {
                                    AppHelpers.deleteCacheFile(iter.next().id)
                                }
                            }
                        }
                    } catch (ignored: JSONException) {
                    } catch (throwable: Throwable) {
                        Guard.report(throwable, AnrHandler::class.java)
                    }
                }
            }
            else -> {
                val list = items

                try {
                    val facebookError = response.error
                    if (facebookError == null) {
                        val resultBoolean = response.body?.getBoolean("success") ?: false

                        if (resultBoolean) {
                            val iter = list.iterator()
                            while (iter.hasNext()) {
                                AppHelpers.deleteCacheFile(iter.next().id)
                            }
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        }
    }
}
