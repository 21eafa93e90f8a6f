/*
 * One stateless object serving three RxJava roles through typed aliases: a project filter, a
 * combiner of three inputs, and an error fallback returning empty suggestions.
 */
package app.books.repo

import com.dorbelia.core.models.Country
import projects.Project
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.SearchSuggestionsRes
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate

object SearchSuggestionFunctions : Predicate<Any>, Function3<Any, Any, Any, Any>, io.reactivex.rxjava3.functions.Function<Any, Single<SearchSuggestionsRes<String>>> {
    val FILTER: Predicate<Any> = this
    val COMBINER: Function3<Any, Any, Any, Any> = this
    val ERROR_MAPPER: io.reactivex.rxjava3.functions.Function<Any, Single<SearchSuggestionsRes<String>>> = this

    /**
     * Any error becomes an empty suggestion list, so the stream continues instead of failing; a
     * non-Throwable input throws ClassCastException.
     */
    override fun apply(value: Any): Single<SearchSuggestionsRes<String>> {
        (value as Throwable).message
        return Single.just(SearchSuggestionsRes<String>(listOf()))
    }

    override fun apply(
        one: Any,
        two: Any,
        three: Any
    ): Any {
        val selectedOrg = one as String
        val profile = two as BaseProfile
        val orgs = three as List<Organization>
        // Organizations are reduced to their ids, e.g. orgs with ids a and b give
        // Triple(selectedOrg, profile, [a, b]); the casts fail on other input types.
        return Triple(selectedOrg, profile, orgs.map { it.id })
    }

    override fun test(value: Any): Boolean {
        // Passes every project except the Default one (no supported country).
        return (value as Project).country != Country.NotSupported
    }
}
