package graph

import java.net.HttpURLConnection
import org.json.JSONArray
import org.json.JSONObject

/** The answer to one Graph API request: its raw text and JSON body, or its error. */
class ApiResponse(
    val request: ApiRequest,
    val connection: HttpURLConnection?,
    val rawResponse: String?,
    val jsonObject: JSONObject?,
    val jsonArray: JSONArray?,
    val error: RequestError?,
) {
    constructor(request: ApiRequest, connection: HttpURLConnection?, error: RequestError) :
        this(request, connection, null, null, null, error)

    constructor(request: ApiRequest, connection: HttpURLConnection?, rawResponse: String, jsonObject: JSONObject?) :
        this(request, connection, rawResponse, jsonObject, null, null)

    constructor(request: ApiRequest, connection: HttpURLConnection?, rawResponse: String, jsonArray: JSONArray) :
        this(request, connection, rawResponse, null, jsonArray, null)

    override fun toString(): String =
        "{Response:  responseCode: ${connection?.responseCode ?: 200}, graphObject: $jsonObject, error: $error}"
}
