/*
 * Builds a kind 1 SearchTask for the given config and casts its value to SearchResponse; any other
 * emitted type fails the Single with ClassCastException, and request failures arrive as errors.
 */
package app.books.repo

import com.dorbelia.core.models.AppSearchConfig
import com.dorbelia.core.models.SearchResponse
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

class RetrySearchRequestFactory(
    private val repository: SearchRepository,
    private val body: JSONObject
) : io.reactivex.rxjava3.functions.Function<Any, Single<SearchResponse>> {
    override fun apply(it: Any): Single<SearchResponse> {
        val config = it as AppSearchConfig
        return Single.create(SearchTask(repository, config, body, 1)).map { it as SearchResponse }
    }
}
