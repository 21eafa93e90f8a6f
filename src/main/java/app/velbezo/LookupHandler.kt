/*
 * Serves both ends of a search: apply starts viewModel.search for a String code, and accept stores
 * the finished SearchRes into searchResult.
 */
package app.velbezo

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class LookupHandler(private val viewModel: EvmeRiaViewModel) : Function<Any, Any>, Consumer<Any> {
    override fun apply(input: Any): Any {
        val query = input as String
        return viewModel.search(query)
    }

    override fun accept(input: Any) {
        val res = input as SearchRes
        viewModel.searchResult.value = res
    }
}
