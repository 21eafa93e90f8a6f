package app.books.repo

import app.library2.ResultCallback
import com.dorbelia.core.models.AppSearchConfig
import org.json.JSONObject

/**
 * Runs one POST to the search endpoint; kind picks the handlers: 0 initial search, 1 retry search,
 * 2 shelf search.
 */
class SearchTask(
    private val repository: SearchRepository,
    private val config: AppSearchConfig,
    private val body: JSONObject,
    private val kind: Int,
) : Nb.o_2 {

    override fun h(emitter: Yb.a_2) {
        when (kind) {
            0 -> {
                // The endpoint is resolved per run from config, so each subscription can reach a
                // different base URL.
                val url = "${repository.resolveEndpoint(config)}/search"
                val listener = ResultCallback(emitter, 5)
                val errorListener = SearchResponseHandler(emitter, repository)
                val request: T4.g_2 = FetchReaderDocumentsContinuation(
                    body,
                    repository,
                    config,
                    url,
                    listener,
                    errorListener,
                    0
                )
                // Each request gets a 5000 ms timeout policy; the other two branches use the same
                // value.
                request.b0 = P3.d_2(5000)
                // Set to false on all three kinds, so search requests never differ on this flag.
                request.Z = false
                repository.requestQueue.a(request)
            }

            // Retry search: errors are logged and passed to the emitter by SearchErrorHandler kind
            // 0.
            1 -> {
                val url = "${repository.resolveEndpoint(config)}/search"
                val listener = ResultCallback(emitter, 6)
                val errorListener = SearchErrorHandler(body, repository, emitter, 0)
                val request: T4.g_2 = FetchReaderDocumentsContinuation(
                    body,
                    repository,
                    config,
                    url,
                    listener,
                    errorListener,
                    1
                )
                request.b0 = P3.d_2(5000)
                request.Z = false
                repository.requestQueue.a(request)
            }

            else -> {
                val url = "${repository.resolveEndpoint(config)}/search"
                val listener = SearchResponseHandler(emitter, repository)
                val errorListener = SearchErrorHandler(body, repository, emitter, 1)
                val request: T4.g_2 = FetchReaderDocumentsContinuation(
                    body,
                    repository,
                    config,
                    url,
                    listener,
                    errorListener,
                    2
                )
                request.b0 = P3.d_2(5000)
                request.Z = false
                repository.requestQueue.a(request)
            }
        }
    }
}
