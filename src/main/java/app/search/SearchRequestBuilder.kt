/*
 * Builds book-search requests: JSON filter objects for related-book searches, SearchArguments from
 * filter maps and user filters, and a paged result flow backed by LoanableBookSearch. The JSON
 * from buildRelatedSearchJson can be passed in as jsonSearchRequest to buildSearchArguments or
 * createSearchFlow. build is a loosely typed entry point that casts its map and delegates to
 * buildSearchArguments. Two language code maps are also kept here.
 */
package app.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.books.repo.SearchRepository
import app.paging2.LoanableBookSearch
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.SearchRequestType
import com.dorbelia.core.models.Sort
import com.dorbelia.core.models.SortOrder
import com.dorbelia.core.models.UserFiltersData
import org.json.JSONArray
import org.json.JSONObject

object SearchRequestBuilder {

    /**
     * Builds the search request JSON for the given search type.
     */
    fun buildRelatedSearchJson(
        searchType: SearchRequestType,
        collectionName: String? = null,
        collectionId: String? = null,
        isbn: String? = null,
        authors: List<String> = emptyList(),
        categories: List<String>? = null
    ): JSONObject {
        // In each branch, "all" holds the conditions a result must match and "none" holds the
        // conditions that exclude a result.
        return when (searchType) {
            SearchRequestType.PartOfSeries -> {
                JSONObject().apply {
                    put("all", JSONArray().apply {
                        put(
                            collectionId?.let {
                                JSONObject().put("collection_id", it)
                            } ?: JSONObject().put("collection_title", collectionName)
                        )
                    })
                    // The book itself is excluded by its isbn. Without one, "none" is omitted.
                    when {
                        isbn != null -> {
                            put("none", JSONArray().put(JSONObject().put("isbn", isbn)))
                        }
                    }
                }
            }
            SearchRequestType.Author -> {
                JSONObject().apply {
                    put("all", JSONArray().apply {
                        put(JSONObject().put("author", JSONArray(authors)))
                    })
                    // Only one exclusion is written: a collectionId takes precedence, so if both
                    // collectionId and isbn are given, the isbn is not excluded.
                    when {
                        collectionId != null -> {
                            put("none", JSONObject().put("collection_id", collectionId))
                        }
                        isbn != null -> {
                            put("none", JSONArray().put(JSONObject().put("isbn", isbn)))
                        }
                    }
                }
            }
            // Related search matches the given categories and excludes the book itself, its
            // authors and its series.
            SearchRequestType.Related -> {
                JSONObject().apply {
                    val allArray = JSONArray()
                    // Null or empty categories still write "all", but as an empty array.
                    if (!categories.isNullOrEmpty()) {
                        allArray.put(JSONObject().put("category", JSONArray(categories)))
                    }
                    put("all", allArray)
                    val noneArray = JSONArray().apply {
                        isbn?.let {
                            put(JSONObject().put("isbn", it))
                        }
                        if (authors.isNotEmpty()) {
                            put(JSONObject().put("author", JSONArray(authors)))
                        }
                        when {
                            collectionId != null -> {
                                put(JSONObject().put("collection_id", collectionId))
                            }
                            collectionName != null -> {
                                put(JSONObject().put("collection_title", collectionName))
                            }
                        }
                    }
                    // "none" is always written, even when empty, so categories alone give
                    // {"all":[{"category":[...]}],"none":[]}.
                    put("none", noneArray)
                }
            }
        }
    }

    /**
     * Build SearchArguments from filters.
     */
    fun buildSearchArguments(
        query: String,
        filters: Map<FilterType, Any>,
        jsonSearchRequest: JSONObject?,
        userFilters: UserFiltersData,
        sort: Pair<Sort, SortOrder>
    ): SearchArguments {
        // Filter keys become their FilterType key strings, and the values are treated as lists.
        val arguments = SearchArguments(
            query = query,
            filters = filters.mapKeys { it.key.key } as Map<String, List<Any>>,
            filtersJSON = jsonSearchRequest,
            sort = sort
        ).setPageSize(0)
        // Reads arguments.filters from the object built above, so the user's own filters are
        // merged into the mapped filters rather than replacing them.
        return arguments.setFilters(userFilters.addSelfToFilter(arguments.filters))
    }

    /**
     * Create a search flow with the given parameters.
     * Falls back to a flow without search arguments when the query cannot be parsed.
     */
    fun createSearchFlow(
        query: String,
        paramsAreJsonEncoded: Boolean,
        currentFilters: Map<FilterType, Any>? = null,
        jsonSearchRequest: JSONObject?,
        boostsJson: JSONObject? = null,
        sort: Pair<Sort, SortOrder>,
        isRelatedSearch: Boolean,
        searchRepo: SearchRepository
    ): SearchFlowRequestResult {
        // Any Throwable falls back to default SearchArguments with no recorded query, filter or
        // sort. This covers a query that is not valid JSON and a missing "query" or "filters" key.
        return try {
            // An empty query skips parsing, which gives a null search object and an empty final
            // query.
            val searchObject = if (query.isEmpty()) null else JSONObject(query)

            val finalQuery: String = searchObject?.let {
                it.getString("query")
            } ?: ""

            // In JSON-encoded mode, the filters come from the query's "filters" object, and a
            // missing key throws into the fallback. Otherwise jsonSearchRequest is used, even
            // though the query is still parsed.
            val finalFilters: JSONObject? = if (paramsAreJsonEncoded) {
                searchObject?.getJSONObject("filters")
            } else {
                jsonSearchRequest
            }

            // Null currentFilters become an empty map.
            val searchArguments = SearchArguments(
                query = finalQuery,
                filters = currentFilters?.mapKeys { it.key.key } as Map<String, List<Any>>? ?: emptyMap(),
                boostsJSON = boostsJson,
                filtersJSON = finalFilters,
                sort = sort
            )

            SearchFlowRequestResult(
                flow = Pager(PagingConfig(pageSize = 100, enablePlaceholders = false)) {
                    LoanableBookSearch(searchArguments, searchRepo, applyFilters = !isRelatedSearch)
                }.flow,
                usedQuery = if (paramsAreJsonEncoded) query to currentFilters else null,
                usedJSONFilter = if (paramsAreJsonEncoded) null else jsonSearchRequest,
                sortingUsed = sort
            )
        } catch (e: Throwable) {
            // The fallback keeps the same page size and the same applyFilters choice.
            SearchFlowRequestResult(
                flow = Pager(PagingConfig(pageSize = 100, enablePlaceholders = false)) {
                    LoanableBookSearch(SearchArguments(), searchRepo, applyFilters = !isRelatedSearch)
                }.flow,
                usedQuery = null,
                usedJSONFilter = null,
                sortingUsed = null
            )
        }
    }

    /**
     * Pairs ISO 639-2 bibliographic codes with their terminology forms, e.g. "ger" to "deu".
     */
    val languageCodeMappings = mapOf(
        "ger" to "deu",
        "fre" to "fra",
        "cze" to "ces",
        "dut" to "nld",
        "ice" to "isl",
        "arm" to "hye",
        "per" to "fas",
        "chi" to "zho"
    )

    /**
     * A single extra alias, "prs", resolves to "fas".
     */
    val languageAliases = mapOf(
        "prs" to "fas"
    )

    /**
     * The search arguments of a filtered search: the query text, the filters by type, the JSON
     * filters (if any), the user's own filters and the sort, as [buildSearchArguments] makes them.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(
        query: String,
        filters: Map<*, *>,
        jsonSearchRequest: JSONObject?,
        userFilters: UserFiltersData,
        sort: Pair<Sort, SortOrder>
    ): SearchArguments = buildSearchArguments(query, filters as Map<FilterType, Any>, jsonSearchRequest, userFilters, sort)
}
