/*
 * Holds RxJava mapping functions that reduce search, membership and profile models to the keys or
 * the single value needed downstream.
 */
package app.search

import io.reactivex.rxjava3.functions.Function
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.SearchResponse
import com.dorbelia.core.models.SearchSuggestionsRes
import io.reactivex.rxjava3.core.Single

/**
 * Only the language facet's keys are kept; the values are dropped.
 */
val responseToFacets =
	Function<SearchResponse, List<String>> { it.facets.language.keys.toList() }

// Falls back to an empty suggestion result on errors
val responseToSuggestions =
	Function<Throwable, Single<SearchSuggestionsRes<Any>>> { Single.just(SearchSuggestionsRes()) }

val asOrigins =
	Function<MergedMemberships, List<String>> { it.organizationOrigins.keys.toList() }

val asVelocity =
	Function<BaseProfile, Long> { it.readingVelocity }
