package app.books.repo

import com.dorbelia.core.models.AppSearchConfig
import org.json.JSONObject

/**
 * Builds a shelf search task (kind 2) for each resolved search config.
 */
class ShelfSearchRequestFactory(
    private val repository: SearchRepository,
    private val body: JSONObject
) : io.reactivex.rxjava3.functions.Function {
    override fun apply(it: Any?): Any {
        val config = it as AppSearchConfig
        return Yb.b_2(SearchTask(repository, config, body, 2), 0)
    }
}
