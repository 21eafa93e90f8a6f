package app.requests

import app.books.repo.SearchRepository
import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.SearchResponse
import com.dorbelia.core.models.UserFiltersData
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import org.json.JSONObject

/**
 * Searches [query] within the user's filters; a given [filtersJSON] replaces them. With
 * [applyUserFilters] false the user's filters are left out.
 */
class SearchRequestFunction(
    private val applyUserFilters: Boolean,
    private val headers: LinkedHashMap<String, String>,
    private val query: String,
    private val repository: SearchRepository,
    private val filtersJSON: JSONObject?
) : Function<UserFiltersData, SingleSource<SearchResponse>> {
    override fun apply(data: UserFiltersData): SingleSource<SearchResponse> {
        val filters = filtersJSON ?: if (applyUserFilters) repository.buildFiltersJson(data) else null
        return repository.search(SearchArguments(query = query, filtersJSON = filters))
    }
}
