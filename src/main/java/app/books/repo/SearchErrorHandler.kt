package app.books.repo

import android.util.Log
import com.android.volley.VolleyError
import org.json.JSONObject

/**
 * Logs a failed search; kind 0 passes the error on, any other kind emits an empty list.
 */
class SearchErrorHandler(
    private val body: JSONObject,
    private val repository: SearchRepository,
    private val emitter: Yb.a_2,
    private val kind: Int,
) : S4.h_2 {
    override fun j(error: VolleyError) {
        when (kind) {
            0 -> {
                Log.e("SearchRepository", "[searchRequest] ${error.message ?: ""}")
                body.toString()
                repository.enableProxyOnSslError(error)
                emitter.e(error)
            }

            else -> {
                Log.e("SearchRepository", "[shelfSearchRequest] ${error.message ?: ""}")
                body.toString()
                repository.enableProxyOnSslError(error)
                // A failed shelf search yields an empty result instead of an error.
                emitter.d(emptyList<Any>())
            }
        }
    }
}
