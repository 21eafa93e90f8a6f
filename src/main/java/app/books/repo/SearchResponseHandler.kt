/*
 * Listens to a search request: a reply becomes one emitted list of PreviewBook, and a failure
 * errors the Single after the repository's SSL hook runs.
 */
package app.books.repo

import com.android.volley.Response
import com.android.volley.VolleyError
import io.reactivex.rxjava3.core.SingleEmitter
import com.dorbelia.core.models.PreviewBook
import com.dorbelia.core.models.SearchResponse
import org.json.JSONObject

class SearchResponseHandler(
    private val emitter: SingleEmitter<Any>,
    private val repository: SearchRepository
) : Response.Listener<Any?>, Response.ErrorListener {
    override fun onResponse(response: Any?) {
        // Only top-level keys are copied into the map; nested objects and arrays stay as
        // JSONObject and JSONArray values. A null or non-object response throws at the cast.
        val searchResponse =
            SearchResponse.Mapper.fromJSON((response as JSONObject).let { o -> o.keys().asSequence().associateWith { o.get(it) } })
        emitter.onSuccess(searchResponse.results.map {
            // Cover loading is started for each result in order, and the list is emitted only
            // after every call returns.
            repository.coverUtil.loadCover(it.materialId)
            PreviewBook(
                id = it.id,
                materialId = it.materialId,
                type = it.type,
                wordCount = it.wordCount,
                author = it.author,
                durationSeconds = it.durationSeconds,
                lix = it.lix,
                collectionVolumeNumber = it.collectionVolumeNumber,
                category = it.category,
                genre = it.genre
            )
        })
    }

    override fun onErrorResponse(error: VolleyError) {
        error.message
        repository.enableProxyOnSslError(error)
        emitter.onError(error)
    }
}
