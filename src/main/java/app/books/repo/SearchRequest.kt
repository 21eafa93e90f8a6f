/*
 * Volley POST request (method 1) that sends the JSON body, authorizes with the config's bearer
 * token and parses the reply into a JSONObject.
 */
package app.books.repo

import com.android.volley.ParseError
import com.dorbelia.core.models.AppSearchConfig
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest

class SearchRequest(
    body: JSONObject?,
    private val config: AppSearchConfig,
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonRequest<JSONObject>(
    1,
    url,
    body?.toString(),
    listener,
    errorListener
) {
    /**
     * The map holds only Authorization, and the bearer is sent exactly as stored in the config,
     * with no prefix added here.
     */
    override fun getHeaders(): Map<String, String> = mapOf("Authorization" to config.bearer)

    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
        return try {
            // The charset comes from the Content-Type header, falling back to Volley's default
            // when none is given.
            val encoding = HttpHeaderParser.parseCharset(response.headers)
            val jsonString = String(response.data as ByteArray, Charset.forName(encoding))
            // An empty body succeeds with a null JSONObject; malformed JSON or an unsupported
            // encoding becomes a ParseError delivered to the error listener.
            Response.success(
                if (jsonString.isEmpty()) null else JSONObject(jsonString),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        } catch (e: JSONException) {
            Response.error(ParseError(e))
        }
    }
}
