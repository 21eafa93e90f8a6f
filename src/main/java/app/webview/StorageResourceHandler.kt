/*
 * A path handler for the WebView asset loader that serves byte ranges from registered data
 * sources. The three numbers in the path select the source and the offsets. The bytes come back as
 * an octet stream with permissive CORS headers. Any malformed path, unknown id or failed fetch
 * gets a 404 plain-text response with the same headers.
 */
package app.webview

import android.util.Log
import android.webkit.WebResourceResponse
import app.reader2.DataSourceId
import app.reader2.DataSourceRegistry
import androidx.webkit.WebViewAssetLoader.PathHandler
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.WebViewLogLevel
import java.io.ByteArrayInputStream

internal class StorageResourceHandler(private val storage: DataSourceRegistry) : PathHandler {

    companion object {
        /**
         * These headers are sent on both success and error responses. The wildcard origin lets any
         * page origin fetch the bytes, and the exposed Content-Length can be read by script.
         */
        private val CORS_HEADERS = mapOf(
            Pair("Cache-Control", "no-cache"),
            Pair("Access-Control-Allow-Methods", "GET"),
            Pair("Access-Control-Allow-Origin", "*"),
            Pair("Access-Control-Expose-Headers", "Content-Length")
        )

        /**
         * Returns a 404 with the reason phrase ERROR and no body, shared by every failure path.
         */
        private fun errorResponse(): WebResourceResponse {
            return WebResourceResponse(
                "text/plain",
                "utf-8",
                404,
                "ERROR",
                CORS_HEADERS,
                null,
            )
        }
    }

    /**
     * Request is in the following format:
     * "storageId/startOffset/endOffset"
     */
    override fun handle(path: String): WebResourceResponse {
        // A leading or trailing slash adds an empty segment. For example, "/3/0/10" splits into
        // four parts and is rejected.
        val pathSegments = path.split("/")

        if (pathSegments.size != 3) {
            return errorResponse()
        }

        // Each part must parse as a number; "3/0/ten" leaves end null and falls through to the
        // 404. Negative values, or a start greater than the end, still pass parsing and reach
        // fetchChunk as they are.
        val storageId = (pathSegments[0]).toIntOrNull()
        val start = (pathSegments[1]).toLongOrNull()
        val end = (pathSegments[2]).toLongOrNull()

        return storageId?.let { nonNullStorageId ->
            start?.let { nonNullStart ->
                end?.let { nonNullEnd ->
                    val dataSourceId = DataSourceId(nonNullStorageId)

                    // The check below expects end minus start bytes, so end is exclusive: 0/100
                    // asks for 100 bytes.
                    storage.dataSources.get(dataSourceId)?.let { ds ->
                        try {
                            val responseData = ds.fetchChunk(
                                nonNullStart,
                                nonNullEnd
                            )

                            // A size mismatch is only logged, and the data is still served with
                            // status 200. It is logged only when the configured level's position
                            // in WebViewLogLevel is at or before ERROR. For example, a range of 0
                            // to 100 that returns 80 bytes logs the mismatch and serves 80 bytes.
                            if (responseData.size.toLong() != nonNullEnd - nonNullStart) {
                                val message = "Expected RandomAccessDataSource.fetchChunk($nonNullStart, $nonNullEnd) to return ${nonNullEnd - nonNullStart} bytes of data. Actually got ${responseData.size} bytes."
                                if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                                    Log.e("TelnetroReaderFramework", message)
                                }
                            }

                            val stream = ByteArrayInputStream(responseData)

                            return@let WebResourceResponse(
                                "application/octet-stream",
                                null,
                                200,
                                "OK",
                                CORS_HEADERS,
                                stream
                            )
                        } catch (exception: Exception) {
                            // An exception from fetchChunk gets the same 404 as a malformed path.
                            return@let errorResponse()
                        }
                    } ?: errorResponse()
                }
            } ?: errorResponse()
        } ?: errorResponse()
    }
}
