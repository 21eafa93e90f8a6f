/*
 * Sends a POST to the endpoint's /search path through the repository's Volley queue and settles
 * the Single from the listeners, with kind choosing the listeners. Every kind uses the same URL,
 * body, timeout and disabled caching; only the way the reply and the failure reach the emitter
 * differs. Single.create calls subscribe once per subscriber, so each subscriber sends its own
 * request.
 */
package app.books.repo

import app.library2.ResultCallback
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonRequest
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import com.dorbelia.core.models.AppSearchConfig
import org.json.JSONObject

class SearchTask(
    private val repository: SearchRepository,
    private val config: AppSearchConfig,
    private val body: JSONObject,
    private val kind: Int,
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            0 -> {
                val url = "${repository.resolveEndpoint(config)}/search"
                val listener = ResultCallback(emitter, 5)
                // kind 0 routes failures through SearchResponseHandler, which errors the Single
                // after the SSL hook.
                val errorListener = SearchResponseHandler(emitter, repository)
                val request: JsonRequest<JSONObject> = SearchRequest(
                    body,
                    config,
                    url,
                    listener as Response.Listener<JSONObject>,
                    errorListener
                )
                // The first attempt times out after 5000 ms, and Volley's default retry count and
                // backoff multiplier apply, so with a multiplier of 1 the retry waits 10000 ms.
                request.retryPolicy = DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
                // Caching is off, so each subscription reaches the network instead of a stored
                // reply.
                request.setShouldCache(false)
                repository.httpRequestQueue.requestQueue.add(request)
            }

            1 -> {
                val url = "${repository.resolveEndpoint(config)}/search"
                val listener = ResultCallback(emitter, 6)
                // kind 1 also errors on failure, but through SearchErrorHandler, which logs the
                // failure first.
                val errorListener = SearchErrorHandler(body, repository, emitter, 0)
                val request: JsonRequest<JSONObject> = SearchRequest(
                    body,
                    config,
                    url,
                    listener as Response.Listener<JSONObject>,
                    errorListener
                )
                request.retryPolicy = DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
                request.setShouldCache(false)
                repository.httpRequestQueue.requestQueue.add(request)
            }

            else -> {
                val url = "${repository.resolveEndpoint(config)}/search"
                // Other kinds emit mapped PreviewBook lists, and their failures complete with an
                // empty list instead of an error.
                val listener = SearchResponseHandler(emitter, repository)
                val errorListener = SearchErrorHandler(body, repository, emitter, 1)
                val request: JsonRequest<JSONObject> = SearchRequest(
                    body,
                    config,
                    url,
                    listener as Response.Listener<JSONObject>,
                    errorListener
                )
                request.retryPolicy = DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
                request.setShouldCache(false)
                repository.httpRequestQueue.requestQueue.add(request)
            }
        }
    }
}
