/*
 * Volley error listener for search requests that logs the failure, lets the repository react to
 * SSL errors, then settles the Single.
 */
package app.books.repo

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import io.reactivex.rxjava3.core.SingleEmitter
import org.json.JSONObject

class SearchErrorHandler(
    private val body: JSONObject,
    private val repository: SearchRepository,
    private val emitter: SingleEmitter<Any>,
    private val kind: Int,
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        when (kind) {
            0 -> {
                Log.e("SearchRepository", "[searchRequest] ${error.message ?: ""}")
                body.toString()
                // The repository hook runs before the emitter is signalled, so any state it
                // changes is in place before downstream code reacts to the outcome.
                repository.enableProxyOnSslError(error)
                // kind 0 fails the Single with the original VolleyError.
                emitter.onError(error)
            }

            else -> {
                Log.e("SearchRepository", "[shelfSearchRequest] ${error.message ?: ""}")
                body.toString()
                repository.enableProxyOnSslError(error)
                // A failed shelf search yields an empty result instead of an error.
                emitter.onSuccess(emptyList<Any>())
            }
        }
    }
}
