package com.dorbelia.core.models

/**
 * The suggestions found for [query]; empty when the query was empty or the lookup failed.
 */
class SearchSuggestionsRes<T>(
    val suggestions: List<T> = emptyList(),
    val query: String = ""
)
