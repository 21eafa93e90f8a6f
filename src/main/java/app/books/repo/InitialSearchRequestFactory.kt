/*
 * Casts the incoming value to AppSearchConfig and defers a kind 0 SearchTask, so each subscription
 * to the returned Single sends one search request.
 */
package app.books.repo

import com.dorbelia.core.models.AppSearchConfig
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

class InitialSearchRequestFactory(
    private val repository: SearchRepository,
    private val body: JSONObject
) : io.reactivex.rxjava3.functions.Function<Any, Single<Any>> {
    override fun apply(it: Any): Single<Any> {
        val config = it as AppSearchConfig
        return Single.create(SearchTask(repository, config, body, 0))
    }
}
