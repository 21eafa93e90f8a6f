/*
 * An immutable, parcelable search request that holds the query, the filters, the JSON filter and
 * boost objects, the sort, and the paging. Each helper returns a changed copy, so a caller must
 * keep the returned value. With the defaults, a search asks for page 1 of 100 results, sorted by
 * relevance in descending order.
 */
package com.dorbelia.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import org.json.JSONObject

@Parcelize
data class SearchArguments(
    val query: String = "",
    val autoCompleteSearchBook: AutoCompleteSearchBook? = null,
    val filters: Map<String, List<@RawValue Any>> = mapOf(),
    val filtersJSON: @RawValue JSONObject? = null,
    val boostsJSON: @RawValue JSONObject? = null,
    val sort: Pair<Sort, SortOrder> = Pair(Sort.Relevance, SortOrder.Desc),
    val page: Int = 1,
    val pageSize: Int = 100
) : Parcelable {

    /**
     * This moves forward exactly one page and keeps all other fields. For example, page 3 becomes
     * page 4.
     */
    fun nextPage(): SearchArguments {
        return this.copy(page = page + 1)
    }

    fun setPage(page: Int): SearchArguments {
        return this.copy(page = page)
    }

    fun setFilters(filters: Map<String, List<Any>>): SearchArguments {
        return this.copy(filters = filters)
    }

    fun setSort(sort: Pair<Sort, SortOrder>): SearchArguments {
        return this.copy(sort = sort)
    }

    fun setPageSize(pageSize: Int): SearchArguments {
        return this.copy(pageSize = pageSize)
    }

}
