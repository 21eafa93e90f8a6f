/*
 * Builds a Volley POST that sends a JSON object as its body, takes its headers from the search
 * repository and parses the reply as a JSON array for the result callback.
 */
package app.books.repo

import app.library2.ResultCallback
import com.android.volley.ParseError
import com.dorbelia.core.models.AppSearchConfig
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest

internal class JsonArraySearchRequest(
    requestBody: JSONObject,
    val repository: SearchRepository,
    val config: AppSearchConfig,
    url: String,
    responseCallback: ResultCallback,
    errorListener: Response.ErrorListener
) : JsonRequest<JSONArray>(1 /* POST */, url, requestBody.toString(), responseCallback as Response.Listener<JSONArray>, errorListener) {
    /**
     * The headers are rebuilt from the config each time Volley asks for them.
     */
    override fun getHeaders(): Map<String, String> = repository.buildAuthHeaders(config)

    // Decodes the body with the charset from the headers and parses it as a JSON array
    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONArray> {
        return try {
            // Volley falls back to ISO-8859-1 when the response names no charset.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers as Map<String, String>))
            val text = String(response.data as ByteArray, charset)
            Response.success(JSONArray(text), HttpHeaderParser.parseCacheHeaders(response))
        } catch (error: UnsupportedEncodingException) {
            // Decoding or parse failures go to the error listener as a ParseError instead of
            // reaching the result callback.
            Response.error(ParseError(error))
        } catch (error: JSONException) {
            Response.error(ParseError(error))
        }
    }
}
