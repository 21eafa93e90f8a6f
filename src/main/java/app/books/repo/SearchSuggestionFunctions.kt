package app.books.repo

import app.projects.GroupListState
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.SearchSuggestionsRes

object SearchSuggestionFunctions : Qb.g_2, Qb.e_2, io.reactivex.rxjava3.functions.Function {
    val FILTER: Qb.g_2 = this
    val COMBINER: Qb.e_2 = this
    val ERROR_MAPPER: io.reactivex.rxjava3.functions.Function = this

    /**
     * Any error is turned into an empty suggestions result, so the stream goes on instead of
     * failing.
     */
    override fun apply(value: Any?): Any {
        (value as Throwable).message
        return Nb.m_2.a(SearchSuggestionsRes(listOf()))
    }

    /**
     * Keeps only organization ids from the third value, giving a Triple of selected org, profile
     * and ids.
     */
    override fun c(
        one: Any?,
        two: Any?,
        three: Any?
    ): Any {
        val selectedOrg = one as String
        val profile = two as BaseProfile
        val orgs = three as List<Organization>
        return Triple(selectedOrg, profile, orgs.map { it.id })
    }

    override fun test(value: Any?): Boolean {
        // Passes every state except Default.
        return (value as GroupListState) != GroupListState.Default
    }
}
