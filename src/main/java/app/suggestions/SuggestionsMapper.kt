package app.suggestions

import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.SearchSuggestionsRes
import com.dorbelia.core.models.SuggestionSearchResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the organizations found for [query] into suggestions, each the organization's name, in
 * the service's order. [kind] names the mapping at the call site.
 */
class SuggestionsMapper(
    private val query: String,
    private val kind: Int
) : Function<Any, SearchSuggestionsRes<String>> {
    override fun apply(response: Any): SearchSuggestionsRes<String> {
        val results = (response as SuggestionSearchResponse<*>).results
        val names = results.map { (it as AutoCompleteOrganization).text }
        return SearchSuggestionsRes(names, query)
    }
}
