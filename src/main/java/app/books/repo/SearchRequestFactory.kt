/*
 * An Rx mapping step that turns each search config into a value built from the stored repository,
 * url and request body.
 */
package app.books.repo

import com.dorbelia.core.models.AppSearchConfig
import org.json.JSONObject

class SearchRequestFactory(
    val repository: SearchRepository,
    val url: String,
    val requestBody: JSONObject,
) : io.reactivex.rxjava3.functions.Function<AppSearchConfig, Any> {
    override fun apply(config: AppSearchConfig): Any =
        Yb.b_2(O9.k(repository, config, url, requestBody), 0)
}
