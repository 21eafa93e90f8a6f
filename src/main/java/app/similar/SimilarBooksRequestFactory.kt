package app.similar

import app.books.repo.SearchRepository
import app.search.SearchRequestBuilder
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.SearchRequestType
import com.dorbelia.core.models.SearchResponse
import com.dorbelia.core.models.UserFiltersData
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Finds up to [pageSize] books like [book] within the user's filters: its series, its author's
 * books or related books, as SearchRequestBuilder.buildRelatedSearchJson words them. With
 * [applyUserFilters] false the user's filters are left out.
 */
class SimilarBooksRequestFactory(
    private val pageSize: Int,
    private val searchType: SearchRequestType,
    private val repository: SearchRepository,
    private val book: Book,
    private val applyUserFilters: Boolean
) : Function<UserFiltersData, SingleSource<SearchResponse>> {
    override fun apply(data: UserFiltersData): SingleSource<SearchResponse> {
        val filtersJSON = SearchRequestBuilder.buildRelatedSearchJson(
            searchType,
            collectionName = book.seriesTitle,
            isbn = book.materialId,
            authors = book.author,
            categories = book.category
        )
        val filters = if (applyUserFilters) data.addSelfToFilter(emptyMap()) else emptyMap()
        return repository.search(SearchArguments(filters = filters, filtersJSON = filtersJSON, pageSize = pageSize))
    }
}
