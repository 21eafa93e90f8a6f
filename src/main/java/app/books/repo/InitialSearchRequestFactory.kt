package app.books.repo

import com.dorbelia.core.models.AppSearchConfig
import org.json.JSONObject

/**
 * Builds an initial search task (kind 0) for each resolved search config.
 */
class InitialSearchRequestFactory(
    private val repository: SearchRepository,
    private val body: JSONObject
) : io.reactivex.rxjava3.functions.Function {
    override fun apply(it: Any?): Any {
        val config = it as AppSearchConfig
        return Yb.b_2(SearchTask(repository, config, body, 0), 0)
    }
}
