/*
 * Casts the incoming value to AppSearchConfig and defers a kind 2 SearchTask, whose Single yields
 * PreviewBook results, or an empty list on failure.
 */
package app.books.repo

import com.dorbelia.core.models.AppSearchConfig
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

class ShelfSearchRequestFactory(
    private val repository: SearchRepository,
    private val body: JSONObject
) : io.reactivex.rxjava3.functions.Function<Any, Single<Any>> {
    override fun apply(it: Any): Single<Any> {
        val config = it as AppSearchConfig
        return Single.create(SearchTask(repository, config, body, 2))
    }
}
